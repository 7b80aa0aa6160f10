package unnamed;

public abstract class ThemeAttrs2 {
    /**
     * Attribute resource ids; callers index this array, so entries must keep their order.
     */
    public static final int[] fontAttrs;
    
    static {
        fontAttrs = new int[]{2130969187, 2130969587};
    }
}
