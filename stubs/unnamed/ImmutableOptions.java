// Stand-in for CameraX's OptionsBundle: a copy of options that no longer changes.
package unnamed;

public final class ImmutableOptions extends OptionsBuilder {
    public static ImmutableOptions from(OptionsBuilder source) {
        ImmutableOptions copy = new ImmutableOptions();
        copy.values.putAll(source.values);
        return copy;
    }

    @Override
    public void insertOption(OptionKey key, Object value) {
        throw new UnsupportedOperationException();
    }
}
