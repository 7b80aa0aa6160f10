// Stand-in for CameraX's Config.OptionMatcher.
package unnamed;

public interface OptionConsumer {
    boolean onOptionMatched(OptionKey key);
}
