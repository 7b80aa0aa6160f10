// Stand-in for CameraX's ProcessCameraProvider: binds use cases to one of the runtime's cameras.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class CameraProviderSingleton {
    public static final CameraProviderSingleton instance = new CameraProviderSingleton();

    public final Object lock = new Object();
    public ProviderFuture providerFuture;
    public CameraBinder runtime;
    public final List<UseCaseBase> bound = new ArrayList<>();

    public boolean hasCamera(CameraChooser chooser) {
        return !chooser.filter(runtime.cameras).isEmpty();
    }

    /**
     * The owner is ignored, so the binding lasts whatever the lifecycle's state; CameraX ties it
     * to that state.
     */
    public CameraHandle bindToLifecycle(LifecycleOwner owner, CameraChooser chooser, UseCaseBase... useCases) {
        List<CameraHandle> cameras = chooser.filter(runtime.cameras);
        if (cameras.isEmpty()) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        CameraHandle camera = cameras.get(0);
        for (UseCaseBase useCase : useCases) {
            useCase.camera = camera;
            if (useCase instanceof ScannerAnalysis) {
                camera.bind((ScannerAnalysis) useCase);
            }
            bound.add(useCase);
        }
        return camera;
    }

    public void unbindAll() {
        for (UseCaseBase useCase : bound) {
            if (useCase.camera.analysis == useCase) {
                useCase.camera.analysis = null;
            }
            useCase.camera = null;
            useCase.onUnbind();
        }
        bound.clear();
    }
}
