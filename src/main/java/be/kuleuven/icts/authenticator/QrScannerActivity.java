/*
 * Opens a camera preview and feeds its frames to a QR analyzer. onCreate inflates the layout,
 * then, under CameraRuntime's instance lock, reuses a pending or successful provider future, or
 * starts a fresh initialization after a failed one. The provider future is mapped through
 * CameraProviderMapper, and a CameraProviderCallback is attached to the mapped result on the main
 * executor. bindCamera builds a preview use case wired to previewView's surface and an analysis
 * use case whose analyzer runs on cameraExecutor. It then binds both to this activity's lifecycle
 * through a camera selector with one lens-facing filter.
 */
package be.kuleuven.icts.authenticator;

import android.os.Bundle;

import androidx.camera.view.PreviewView;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AnalysisOptions;
import unnamed.AnalysisUseCase;
import unnamed.AnalyzerCallback;
import unnamed.AnalyzerDispatcher;
import unnamed.AsyncFunctionAdapter;
import unnamed.CameraBinder;
import unnamed.CameraChooser;
import unnamed.CameraProviderCallback;
import unnamed.CameraProviderMapper;
import unnamed.CameraRuntime;
import unnamed.CameraSetup;
import unnamed.ChainedFuture;
import unnamed.Checks;
import unnamed.CompatActivity;
import unnamed.ContextExecutors;
import unnamed.DeviceFilter;
import unnamed.LensFacingFilter;
import unnamed.Logging;
import unnamed.MutableConfig;
import unnamed.ObservableFuture;
import unnamed.OptionConfig;
import unnamed.OutputOptions;
import unnamed.PreviewConfig;
import unnamed.PreviewUseCase;
import unnamed.QrAnalyzer;
import unnamed.ThreadUtils;
import unnamed.UseCaseBase;

/**
 * Shows the camera preview and runs QR analysis. The analyzer runs on `cameraExecutor`, which is
 * shut down in `onDestroy()`.
 */
public class QrScannerActivity extends CompatActivity
{
    /**
     * Tasks submitted to this single-thread executor run one at a time, in submission order.
     */
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    public PreviewView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);

        previewView = findViewById(2131296609);

        CameraBinder cameraProvider = CameraBinder.INSTANCE;
        Checks.checkNotNull(this, "Context must not be null.");
        ObservableFuture cameraProviderFuture;
        synchronized (CameraRuntime.INSTANCE_LOCK)
        {
            // Read before any shutdown below, so a configuration applied by an earlier call is not
            // looked up again when a failed initialization is retried.
            boolean isConfigured = CameraRuntime.configProvider != null;
            cameraProviderFuture = CameraRuntime.getInstanceFuture();
            // A future still in progress is reused as it is; only a completed one is inspected for
            // failure.
            if (cameraProviderFuture.isDone())
            {
                try {
                    cameraProviderFuture.get();
                }
                catch (InterruptedException e)
                {
                    throw new RuntimeException(
                            "Unexpected thread interrupt. Should not be possible since future is already complete.",
                            e);
                }
                catch (ExecutionException e)
                {
                    // A failed earlier initialization is shut down and its future dropped, so a
                    // new attempt starts below.
                    CameraRuntime.shutdownLocked();
                    cameraProviderFuture = null;
                }
            }

            // Reached only after that failure, since the future was already dereferenced above.
            if (cameraProviderFuture == null)
            {
                if (!isConfigured)
                {
                    // The configuration comes from the context; without one the runtime cannot be
                    // built, hence the exception.
                    CameraSetup.Provider appConfig = CameraRuntime.getConfigProvider(this);
                    if (appConfig == null)
                        throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");

                    Checks.checkState(CameraRuntime.configProvider == null, "CameraX has already been configured. To use a different configuration, shutdown() must be called.");

                    CameraRuntime.configProvider = appConfig;

                    // The minimum logging level is changed only when the configuration sets one.
                    Integer minimumLoggingLevel = appConfig.getCameraXConfig().retrieveOption(CameraSetup.MIN_LOGGING_LEVEL, null);
                    if (minimumLoggingLevel != null)
                        Logging.minLogLevel = minimumLoggingLevel;
                }

                // Starts initialization with this activity as context and fetches the future for
                // that new attempt.
                CameraRuntime.initializeLocked(this);
                cameraProviderFuture = CameraRuntime.getInstanceFuture();
            }
        }

        CameraProviderMapper func = CameraProviderMapper.INSTANCE;
        Executor defaultExecutor = ThreadUtils.directExecutor();
        AsyncFunctionAdapter transform = new AsyncFunctionAdapter(func);
        // ChainedFuture applies CameraProviderMapper to the source result through
        // AsyncFunctionAdapter. It is registered as a listener on the source, so the mapping
        // starts once the source completes, on the executor from directExecutor.
        ChainedFuture chainedFuture = new ChainedFuture<>(transform, cameraProviderFuture);
        cameraProviderFuture.addListener(chainedFuture, defaultExecutor);

        // Bind the camera once the provider is ready, on the main thread
        CameraProviderCallback consumer = new CameraProviderCallback(this, chainedFuture);
        // The variable is reused for the main executor. The callback below listens to
        // chainedFuture.resultFuture, the mapped result, not to the source future.
        defaultExecutor = ContextExecutors.getMainExecutor(this);
        chainedFuture.resultFuture.addListener(consumer, defaultExecutor);
    }

    public void bindCamera(CameraBinder cameraProvider)
    {
        MutableConfig previewConfig;
        // The check below inspects the same MutableConfig the builder was created with, and it
        // rejects a config that sets both a target aspect ratio and a target resolution.
        PreviewUseCase.Builder previewBuilder = new PreviewUseCase.Builder(previewConfig = MutableConfig.create());
        OptionConfig.Option aspectRatioOption = OutputOptions.TARGET_ASPECT_RATIO;
        if (previewConfig.retrieveOption(aspectRatioOption, null) != null
                && previewConfig.retrieveOption(OutputOptions.TARGET_RESOLUTION, null) != null)
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");

        PreviewUseCase preview = new PreviewUseCase(previewBuilder.getUseCaseConfig());

        LinkedHashSet<DeviceFilter> filters = new LinkedHashSet<>();
        // The LinkedHashSet keeps filters in insertion order. Here the single LensFacingFilter,
        // built with argument 1, is the only rule the selector applies.
        filters.add(new LensFacingFilter(1));
        CameraChooser cameraSelector = new CameraChooser(filters);

        // Attach the preview view's surface to the preview use case
        PreviewUseCase.SurfaceSource surfaceProvider = previewView.getSurfaceProvider();
        Executor surfaceExecutor = PreviewUseCase.DEFAULT_EXECUTOR;
        // The surface provider is changed only after this main-thread check.
        ThreadUtils.checkMainThread();
        // A null provider detaches the surface and marks the preview inactive.
        if (surfaceProvider == null)
        {
            preview.surfaceProvider = null;
            preview.state = UseCaseBase.State.INACTIVE;
            preview.notifyState();
        }
        else
        {
            preview.surfaceProvider = surfaceProvider;
            preview.surfaceExecutor = surfaceExecutor;
            preview.state = UseCaseBase.State.ACTIVE;
            preview.notifyState();
            // A surface request that arrived before any provider existed is sent now if the
            // preview is ready for a surface. The pending flag is cleared only after sending;
            // otherwise the request stays pending.
            if (preview.hasPendingSurfaceRequest)
            {
                if (preview.isReadyForSurface())
                {
                    preview.sendSurfaceRequest();
                    preview.hasPendingSurfaceRequest = false;
                }
            }
            else if (preview.attachedResolution != null)
            {
                // With a resolution already attached, the pipeline is rebuilt from the current
                // config and that resolution, and notifyReset announces the rebuilt session
                // config.
                preview.sessionConfig = preview.createPipeline(preview.getCameraId(),
                        (PreviewConfig) preview.currentConfig, preview.attachedResolution).build();
                preview.notifyReset();
            }
        }

        MutableConfig analysisConfig;
        AnalysisUseCase.Builder analyzerBuilder = new AnalysisUseCase.Builder(analysisConfig = MutableConfig.create());
        OptionConfig.Option strategyOption = AnalysisOptions.STRATEGY;
        // Strategy 0 is stored at default priority before the use case is built, so it is part of
        // the config handed to AnalysisUseCase.
        Integer strategy = 0;
        analysisConfig.insertOption(strategyOption, MutableConfig.DEFAULT_PRIORITY, strategy);
        // Same aspect-ratio versus resolution check as for the preview.
        if (analysisConfig.retrieveOption(aspectRatioOption, null) != null
                && analysisConfig.retrieveOption(OutputOptions.TARGET_RESOLUTION, null) != null)
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");

        AnalysisUseCase analysis = new AnalysisUseCase(analyzerBuilder.getUseCaseConfig());

        // Run the QR analyzer on the camera executor
        ExecutorService executor = this.cameraExecutor;
        QrAnalyzer qrAnalyzer = new QrAnalyzer(this);
        // analyzerLock covers the whole swap, while the dispatcher's own lock makes its analyzer
        // and executor change together.
        synchronized (analysis.analyzerLock)
        {
            AnalyzerDispatcher dispatcher = analysis.dispatcher;
            AnalyzerCallback callback = new AnalyzerCallback(analysis, qrAnalyzer);
            synchronized (dispatcher.lock)
            {
                dispatcher.analyzer = callback;
                dispatcher.executor = executor;
            }
            // Only the first subscribed analyzer activates the use case; a later one just replaces
            // the reference.
            if (analysis.subscribedAnalyzer == null)
            {
                analysis.state = UseCaseBase.State.ACTIVE;
                analysis.notifyState();
            }
            analysis.subscribedAnalyzer = qrAnalyzer;
        }

        // Both use cases are bound to this activity's lifecycle with the camera the selector
        // picks.
        cameraProvider.bindToLifecycle(this, cameraSelector, analysis, preview);
    }

    @Override
    public void onDestroy()
    {
        // Shut down before super.onDestroy. After shutdown the executor accepts no new tasks but
        // still lets queued ones finish.
        cameraExecutor.shutdown();
        super.onDestroy();
    }
}
