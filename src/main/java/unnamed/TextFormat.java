package unnamed;

public final class TextFormat {
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
