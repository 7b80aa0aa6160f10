// Stand-in for CameraX's Config as ReadableConfig.getConfig() returns it.
package unnamed;

public interface OptionsContainer {
}
