// Stand-in for CameraX's MutableOptionsBundle: use-case options by key.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBuilder implements OptionSet, OptionsContainer, MutableOptions {
    public final Map<OptionKey, Object> values = new LinkedHashMap<>();

    public static OptionsBuilder from(OptionSet source) {
        OptionsBuilder copy = new OptionsBuilder();
        copy.values.putAll(((OptionsBuilder) source).values);
        return copy;
    }

    public void insertOption(OptionKey key, Object value) {
        values.put(key, value);
    }
}
