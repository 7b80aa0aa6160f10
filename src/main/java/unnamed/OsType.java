/*
 * Operating-system kinds, each holding the int code that getValue returns.
 */
package unnamed;

public enum OsType implements ValueEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    @Override
    public final int getValue() {
        return this.value;
    }

    public final int value;

    OsType(int value) {
        this.value = value;
    }
}
