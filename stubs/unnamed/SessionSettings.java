// Stand-in for CameraX's SessionConfig.
package unnamed;

public interface SessionSettings {
}
