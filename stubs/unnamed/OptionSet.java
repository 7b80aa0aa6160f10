// Stand-in for CameraX's Config: a set of use-case options.
package unnamed;

public interface OptionSet {
}
