/*
 * Holds one WrappedConfig reference, fixed at construction.
 */
package unnamed;

public final class ConfigWrapper {
    public final WrappedConfig config;

    public ConfigWrapper(WrappedConfig wrappedConfig) {
        this.config = wrappedConfig;
    }
}
