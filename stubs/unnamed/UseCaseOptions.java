// Stand-in for CameraX's UseCaseConfig as a type: the config a use case is built from.
package unnamed;

public interface UseCaseOptions {
    OptionKey STABILIZATION_MODE = new OptionKey("camerax.core.useCase.previewStabilizationMode");
}
