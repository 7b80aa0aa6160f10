// Stand-in for CameraX's UseCase: its config, the camera it is bound to and its state.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class UseCaseBase {
    public UseCaseOptions currentConfig;
    public StreamSettings streamSpec;
    public Rect viewPortCropRect;
    public Matrix sensorToBufferTransform = new Matrix();
    // 1 active, 2 inactive
    public int state = 2;
    public CameraHandle camera;

    public UseCaseBase(UseCaseOptions config) {
        currentConfig = config;
    }

    /**
     * Always null here, while CameraX makes this abstract so each use case supplies its defaults.
     */
    public UseCaseOptions getDefaultConfig(boolean applyDefaults, HelperFactory helperFactory) {
        return null;
    }

    public Set getSupportedEffectTargets() {
        return new HashSet();
    }

    public CameraConfigBuilder getConfigBuilder(OptionSet options) {
        return new CameraConfigBuilder(OptionsBuilder.from(options), 0);
    }

    public UseCaseOptions onMergeConfig(CameraDetails cameraDetails, CameraConfigBuilder builder) {
        return builder.getUseCaseConfig();
    }

    public StreamSettings onImplementationOptionsUpdated(OptionsView options) {
        return streamSpec;
    }

    public StreamSettings onStreamSpecUpdated(StreamSettings settings, StreamSettings previousSettings) {
        return settings;
    }

    public void onUnbind() {
    }

    public void setViewPortCropRect(Rect rect) {
        viewPortCropRect = rect;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public CameraHandle getCamera() {
        return camera;
    }

    /**
     * Always 0 here; CameraX computes it from the sensor rotation and target rotation.
     */
    public int getRelativeRotation(CameraHandle camera, boolean mirroring) {
        return 0;
    }

    public boolean isMirroringRequired(CameraHandle camera) {
        return false;
    }

    public void updateSessionConfigs(List sessionConfigs) {
    }

    public void notifyActive() {
        state = 1;
    }

    public void notifyInactive() {
        state = 2;
    }

    public void notifyReset() {
    }
}
