/*
 * Runs a camera preview output. It builds an OutputEdge pipeline for the current stream settings,
 * hands a SurfaceRequest from it to the app's SurfaceProvider, and publishes a session config that
 * includes that surface. createPipeline does the build and is reached from setSurfaceProvider,
 * when a resolution is already known, and from onStreamSpecUpdated. releaseResources undoes it on
 * unbind and at the start of each rebuild. The provider, request, surface, error listener, session
 * builder and pipeline fields are state shared across these calls, and the pipeline and provider
 * paths check that they run on the main thread.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class PreviewUseCase extends UseCaseBase {
    public static final PreviewDefaults DEFAULT_CONFIG = new PreviewDefaults();
    /**
     * Shared executor that setSurfaceProvider installs; createPipeline hands the surface request
     * to the provider through it.
     */
    public static final HandlerExecutor MAIN_THREAD_EXECUTOR = Singletons.getMainThreadHandler();
    /**
     * Null means no provider: createPipeline then neither hands out the request nor adds the
     * surface to the session.
     */
    public SurfaceProvider surfaceProvider;
    public SurfaceRequest surfaceRequest;
    public HandlerExecutor executor;
    /**
     * Surface of the latest request, kept so releaseResources can close it.
     */
    public SurfaceEntry deferrableSurface;
    public ErrorListenerHandle closeableErrorListener;
    /**
     * Session builder from the last createPipeline, reused by onImplementationOptionsUpdated; it
     * stays null until the first build.
     */
    public SessionSetup sessionConfigBuilder;
    public OutputEdge pipeline;

    /**
     * Closes the error listener, surface and pipeline in turn and nulls each, so a second call
     * finds nothing left to close.
     */
    public final void releaseResources() {
        ErrorListenerHandle errorListener = this.closeableErrorListener;
        if (errorListener != null) {
            errorListener.close();
            this.closeableErrorListener = null;
        }
        ClosableSurface surface = this.deferrableSurface;
        if (surface != null) {
            surface.close();
            this.deferrableSurface = null;
        }
        OutputEdge edge = this.pipeline;
        if (edge != null) {
            edge.close();
            this.pipeline = null;
        }
        this.surfaceRequest = null;
    }

    public PreviewUseCase(UseCaseOptions config) {
        super(config);
    }

    @Override
    public final UseCaseOptions getDefaultConfig(boolean applyDefaults, HelperFactory helperFactory) {
        ConfigDelegate config = PreviewDefaults.CONFIG;
        // Fetches options for this config's capture type from the factory and merges in the
        // defaults when asked; if the factory returns none, the method returns null.
        OptionSet options = helperFactory.getConfig(ConfigUtils.getCaptureType(config), 1);
        if (applyDefaults) {
            options = ViewOwner.mergeWithDefaults(options, config);
        }
        if (options == null) {
            return null;
        }
        return new ConfigDelegate(ImmutableOptions.from(getConfigBuilder(options).options));
    }

    @Override
    public final Set getSupportedEffectTargets() {
        HashSet hashSet = new HashSet();
        // Only target 1 is reported as supported.
        hashSet.add(1);
        return hashSet;
    }

    @Override
    public final CameraConfigBuilder getConfigBuilder(OptionSet optionSet) {
        return new CameraConfigBuilder(OptionsBuilder.from(optionSet), 2);
    }

    @Override
    public final UseCaseOptions onMergeConfig(CameraDetails cameraDetails, CameraConfigBuilder cameraConfigBuilder) {
        MutableOptions mutableConfig = cameraConfigBuilder.getMutableConfig();
        // Same format as the OutputEdge built in createPipeline, set on every merge.
        ((OptionsBuilder) mutableConfig).insertOption(ImageInputOptions.INPUT_FORMAT, ImageFormat.PRIVATE);
        return cameraConfigBuilder.getUseCaseConfig();
    }

    @Override
    public final String toString() {
        return "Preview:" + getName();
    }

    @Override
    public final StreamSettings onImplementationOptionsUpdated(OptionsView options) {
        // Extends the builder from the last createPipeline, republishes its session config as a
        // one-element list, and returns the current stream spec carrying the new options.
        this.sessionConfigBuilder.addImplementationOptions(options);
        Object sessionConfig = this.sessionConfigBuilder.build();
        Objects.requireNonNull(sessionConfig);
        ArrayList list = new ArrayList(1);
        list.add(sessionConfig);
        updateSessionConfigs(Collections.unmodifiableList(list));
        StreamSettingsBuilder builder = this.streamSpec.toBuilder();
        builder.implementationOptions = options;
        return builder.build();
    }

    @Override
    public final StreamSettings onStreamSpecUpdated(StreamSettings settings, StreamSettings previousSettings) {
        // Every stream spec change rebuilds the whole pipeline; the settings pass through
        // unchanged.
        createPipeline((ConfigDelegate) this.currentConfig, settings);
        return settings;
    }

    @Override
    public final void onUnbind() {
        releaseResources();
    }

    @Override
    public final void setViewPortCropRect(Rect rect) {
        this.viewPortCropRect = rect;
        CameraHandle camera = getCamera();
        OutputEdge edge = this.pipeline;
        // Without a bound camera or a pipeline, only the rect is stored, and the next
        // createPipeline uses it as the crop.
        if (camera != null && edge != null) {
            MainThread.post(new TransformUpdate(edge, getRelativeRotation(camera, isMirroringRequired(camera)), ((ExtensionKeys) this.currentConfig).getAppTargetRotation()));
        }
    }

    public final void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        MainThread.check();
        // A null provider marks the use case inactive with state 2 and returns early.
        if (surfaceProvider == null) {
            this.surfaceProvider = null;
            state = 2;
            notifyInactive();
            return;
        }
        this.surfaceProvider = surfaceProvider;
        this.executor = MAIN_THREAD_EXECUTOR;
        StreamSettings settings = this.streamSpec;
        // With no resolution yet, building waits for onStreamSpecUpdated; otherwise the pipeline
        // is rebuilt now and a reset is reported before activation.
        if ((settings != null ? settings.resolution : null) != null) {
            createPipeline((ConfigDelegate) this.currentConfig, settings);
            notifyReset();
        }
        notifyActive();
    }

    public final void createPipeline(ConfigDelegate configDelegate, StreamSettings settings) {
        boolean noPipeline;
        MainThread.check();
        CameraHandle camera = getCamera();
        // A camera must be bound; requireNonNull throws a NullPointerException otherwise.
        Objects.requireNonNull(camera);
        // Releasing first closes the previous listener, surface and edge, so the check below finds
        // no pipeline.
        releaseResources();
        if (this.pipeline == null) {
            noPipeline = true;
        } else {
            noPipeline = false;
        }
        Preconditions.checkState(null, noPipeline);
        Matrix matrix = this.sensorToBufferTransform;
        boolean hasTransform = camera.hasTransform();
        Size size = settings.resolution;
        Rect rect = this.viewPortCropRect;
        // Without a view port rect, the crop covers the whole buffer: a 1920x1080 resolution gives
        // Rect(0, 0, 1920, 1080). If the resolution is also null, requireNonNull throws.
        if (rect == null) {
            Rect sizeRect = null;
            if (size != null) {
                sizeRect = new Rect(0, 0, size.getWidth(), size.getHeight());
            }
            rect = sizeRect;
        }
        Objects.requireNonNull(rect);
        int rotation = getRelativeRotation(camera, isMirroringRequired(camera));
        int targetRotation = ((ExtensionKeys) this.currentConfig).getAppTargetRotation();
        boolean mirroring = false;
        // Mirroring applies only when the camera both has a transform and requires mirroring.
        if (camera.hasTransform() && isMirroringRequired(camera)) {
            mirroring = true;
        }
        OutputEdge edge = new OutputEdge(1, ImageFormat.PRIVATE, settings, matrix, hasTransform, rect, rotation, targetRotation, mirroring);
        this.pipeline = edge;
        TaggedRunnable runnable = new TaggedRunnable(28, this);
        MainThread.check();
        // The edge must still be open before its close callback is registered.
        edge.checkNotClosed();
        edge.closeCallbacks.add(runnable);
        // The request comes from the new edge, and its surface is kept so releaseResources can
        // close it later.
        this.deferrableSurface = (this.surfaceRequest = this.pipeline.createSurfaceRequest(camera, true)).surface;
        if (this.surfaceProvider != null) {
            CameraHandle camera2 = getCamera();
            OutputEdge edge2 = this.pipeline;
            if (camera2 != null && edge2 != null) {
                MainThread.post(new TransformUpdate(edge2, getRelativeRotation(camera2, isMirroringRequired(camera2)), ((ExtensionKeys) this.currentConfig).getAppTargetRotation()));
            }
            SurfaceProvider surfaceProvider = this.surfaceProvider;
            SurfaceRequest surfaceRequest = this.surfaceRequest;
            // The provider receives the request through the stored executor, after a transform
            // update has been posted to the main thread.
            this.executor.execute(new SwitchRunnable(surfaceProvider, 3, surfaceRequest));
        }
        SessionSetup setup = SessionSetup.create(configDelegate, settings.resolution);
        SharedState captureBuilder = setup.captureBuilder;
        // The expected frame rate is always set; stabilization is set only when a mode other than
        // 0 is configured.
        captureBuilder.options.insertOption(CaptureConfigKeys.EXPECTED_FRAME_RATE, settings.expectedFrameRate);
        int stabilizationMode = ConfigUtils.getStabilizationMode(configDelegate);
        if (stabilizationMode != 0) {
            captureBuilder.options.insertOption(UseCaseOptions.STABILIZATION_MODE, stabilizationMode);
        }
        OptionsView implementationOptions = settings.implementationOptions;
        if (implementationOptions != null) {
            captureBuilder.addOptions(implementationOptions);
        }
        // The preview surface, with the stream's dynamic range and the configured mirror mode, is
        // added to the session only when a provider is present.
        if (this.surfaceProvider != null) {
            SurfaceEntry surface = this.deferrableSurface;
            int mirrorMode = ((ExtensionKeys) this.currentConfig).getMirrorMode();
            setup.addSurface(surface, settings.dynamicRange, mirrorMode);
        }
        ErrorListenerHandle errorListener = this.closeableErrorListener;
        if (errorListener != null) {
            errorListener.close();
        }
        TaggedCallback callback = new TaggedCallback(3, this);
        // A fresh error listener is wired into the session builder and stored so releaseResources
        // can close it.
        ErrorListenerHandle errorListener2 = new ErrorListenerHandle(callback);
        this.closeableErrorListener = errorListener2;
        setup.errorListener = errorListener2;
        // Stored so onImplementationOptionsUpdated can add options and rebuild the session config
        // without a new pipeline.
        this.sessionConfigBuilder = setup;
        Object sessionConfig = setup.build();
        Objects.requireNonNull(sessionConfig);
        // Published as an unmodifiable one-element list, the same shape
        // onImplementationOptionsUpdated uses.
        ArrayList list = new ArrayList(1);
        list.add(sessionConfig);
        updateSessionConfigs(Collections.unmodifiableList(list));
    }
}
