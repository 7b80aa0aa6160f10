// Stand-in for CameraX's ReadableConfig.
package unnamed;

import java.util.Set;

public interface ReadableOptions {
    OptionsContainer getOptionsSource();

    Object retrieveOptionWithPriority(OptionKey key, OptionPriorityLevel priority);

    ImmutableOptions toConfig();

    OptionPriorityLevel getOptionPriority(OptionKey key);

    void applyOptions(OptionConsumer consumer);

    boolean containsOption(OptionKey key);

    Object retrieveOptionOrDefault(OptionKey key, Object defaultValue);

    Set listOptions();

    Object getOptionValue(OptionKey key);

    Set findOptions(OptionKey key);
}
