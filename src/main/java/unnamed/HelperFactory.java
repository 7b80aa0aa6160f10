/*
 * Creates Helper objects and OptionSet configs from a HelperSpec; shares one HelperDefaults
 * instance.
 */
package unnamed;

public interface HelperFactory {
    public static final HelperDefaults sharedHelper = new HelperDefaults();

    Helper create(HelperSpec spec, int value);

    OptionSet getConfig(HelperSpec captureType, int captureMode);
}
