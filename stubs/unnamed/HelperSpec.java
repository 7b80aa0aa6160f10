// Stand-in for CameraX's UseCaseConfigFactory.CaptureType.
package unnamed;

public enum HelperSpec {
    PREVIEW
}
