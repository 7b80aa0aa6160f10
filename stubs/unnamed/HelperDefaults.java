// Stand-in for the shared default of CameraX's UseCaseConfigFactory.
package unnamed;

public final class HelperDefaults {
}
