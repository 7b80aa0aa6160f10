// Stand-in for CameraX's ReadableConfig default methods, over the options a config reads.
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class OptionDefaults {
    static Map<OptionKey, Object> values(ReadableOptions config) {
        return ((OptionsBuilder) config.getOptionsSource()).values;
    }

    public static Object retrieveOptionWithPriority(ReadableOptions config, OptionKey key, OptionPriorityLevel priority) {
        return values(config).get(key);
    }

    public static ImmutableOptions toConfig(ReadableOptions config) {
        return ImmutableOptions.from((OptionsBuilder) config.getOptionsSource());
    }

    public static OptionPriorityLevel getOptionPriority(ReadableOptions config, OptionKey key) {
        return OptionPriorityLevel.OPTIONAL;
    }

    public static void applyOptions(ReadableOptions config, OptionConsumer consumer) {
        for (OptionKey key : values(config).keySet()) {
            if (!consumer.onOptionMatched(key)) {
                break;
            }
        }
    }

    public static Object getOptionValue(ReadableOptions config, OptionKey key) {
        if (!containsOption(config, key)) {
            throw new IllegalArgumentException("Option does not exist: " + key.id);
        }
        return values(config).get(key);
    }

    public static boolean containsOption(ReadableOptions config, OptionKey key) {
        return values(config).containsKey(key);
    }

    public static Object retrieveOptionOrDefault(ReadableOptions config, OptionKey key, Object defaultValue) {
        return values(config).getOrDefault(key, defaultValue);
    }

    public static Set listOptions(ReadableOptions config) {
        return values(config).keySet();
    }

    public static Set findOptions(ReadableOptions config, OptionKey key) {
        Set set = new HashSet();
        if (containsOption(config, key)) {
            set.add(OptionPriorityLevel.OPTIONAL);
        }
        return set;
    }
}
