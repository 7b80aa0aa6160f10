/*
 * QR scanner screen. Each onResume sets FLAG_SECURE, inflates the layout, and gets the camera
 * provider through a shared future that is created lazily; the transformed result is handled on
 * the main executor. bindCamera picks a camera, builds a preview drawn into previewView and an
 * image analysis whose frames go to ScanAnalysisListener on cameraExecutor, then binds both to
 * this activity's lifecycle. Binding falls back through two broader camera selections; if all of
 * them fail, the screen finishes with RESULT_CANCELED. cameraExecutor is shut down in onDestroy.
 */
package com.talnono.authenticator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionCallback;
import unnamed.AspectRatioSetting;
import unnamed.BarcodeAnalyzer;
import unnamed.BarcodeOptions;
import unnamed.BarcodeScannerComponent;
import unnamed.CameraBinder;
import unnamed.CameraChooser;
import unnamed.CameraConfigBuilder;
import unnamed.CameraProviderSingleton;
import unnamed.ComponentRegistry;
import unnamed.ConfigDelegate;
import unnamed.ContentBinding;
import unnamed.DeviceCheck;
import unnamed.ExtensionKeys;
import unnamed.FutureFactory;
import unnamed.FutureTransforms;
import unnamed.ImageAnalysisBuilder;
import unnamed.LensFacingFilter;
import unnamed.ModuleNameFactory;
import unnamed.ObserverAdapter;
import unnamed.OptionsBuilder;
import unnamed.PreviewUseCase;
import unnamed.ProviderFuture;
import unnamed.ProviderListener;
import unnamed.ProviderPair;
import unnamed.ResolutionInfo;
import unnamed.ResultFuture;
import unnamed.ScanAnalysisListener;
import unnamed.ScannerAnalysis;
import unnamed.Singletons;
import unnamed.SwitchRunnable;
import unnamed.DirectExecutor;
import unnamed.TransformFunction;

public class QrScannerActivity extends AppCompatActivity {
    /**
     * Looked up again on each onResume, because the content view is set anew each time; bindCamera
     * reads its surface provider.
     */
    public PreviewView previewView;
    // Every bindCamera hands this one executor to the analyzer.
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();


    /**
     * shutdown lets tasks already queued on the executor finish but refuses new ones.
     */
    @Override
    public final void onDestroy() {
        // The camera runs while the screen is started, paused or not, so the analyzer's executor
        // lives until the screen is destroyed.
        cameraExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // FLAG_SECURE is set before the view is inflated, so the camera image is kept out of
        // screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Setting the content view on each resume replaces previewView, so any later preview
        // binding uses the current view.
        this.setContentView(R.layout.activity_qr_scanner);
        this.previewView = this.findViewById(R.id.viewFinder);


        var provider = CameraProviderSingleton.instance;  // Obtains the future-based singleton
        ProviderFuture future;
        // The check and the store both happen under provider.lock, so two resumes cannot each
        // build a future.
        synchronized (provider.lock) {
            future = provider.providerFuture;
            if (future == null) {
                // the provider future is created only once
                CameraBinder binder = new CameraBinder(this);
                future = FutureFactory.getFuture(new ObserverAdapter(provider, 11, binder));
                provider.providerFuture = future;
            }
        }
        var listener = new ProviderListener(0, this);  // Hands the started camera runtime to the provider
        ActionCallback function = new ActionCallback(12, listener);

        // transform returns a new future and runs the function on this executor. The cached
        // provider future stays in place for later resumes.
        DirectExecutor transformExecutor = Singletons.getExecutor();
        ResultFuture result = FutureTransforms.transform(future, new TransformFunction(18, function), transformExecutor);  // Transform the future result to load the camera

        result.addListener(new SwitchRunnable(this, 5, result), ContextCompat.getMainExecutor(this));  // Ensure the future result is processed on the right thread


    }

    /**
     * Needs a ready provider. It unbinds earlier use cases before binding, so calling it again
     * replaces the previous binding instead of adding to it.
     */
    public final void bindCamera(CameraProviderSingleton provider) {
        
        // PRIMARY_CAMERA is kept when the provider has it, and also when FALLBACK_CAMERA is
        // missing too; the bind step below then falls back further.
        CameraChooser bestSelector = CameraChooser.PRIMARY_CAMERA;
        if (!provider.hasCamera(bestSelector)) {
            if (provider.hasCamera(CameraChooser.FALLBACK_CAMERA)) {
                bestSelector = CameraChooser.FALLBACK_CAMERA;
            }
        }

        // code for the preview use-case, set the preview surface
        CameraConfigBuilder optBuilder_Preview = new CameraConfigBuilder(2);
        ConfigDelegate optionDelegate_Preview = new ConfigDelegate(OptionsBuilder.from(optBuilder_Preview.config));
        ContentBinding.validate(optionDelegate_Preview);
        PreviewUseCase preview = new PreviewUseCase(optionDelegate_Preview);
        // Preview work runs on the main thread, while analysis runs on cameraExecutor.
        preview.executor = PreviewUseCase.MAIN_THREAD_EXECUTOR;

        preview.setSurfaceProvider(this.previewView.getSurfaceProvider());

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false; MainActivityKul sets it to true for one device model when the user
        // has not chosen a value.
        boolean useHighestResolution = sharedPref.getBoolean("cameraUseHighestResolution", false);
        boolean useGoogleMl = sharedPref.getBoolean("QRScannerUseGoogleML", true);

        // code for the image analyzer use-case
        CameraConfigBuilder optBuilder_Analysis = new CameraConfigBuilder(0);
        // The strategy value and the optional resolution selector both go into the same config,
        // which OptionsBuilder.from then copies.
        optBuilder_Analysis.config.insertOption(ImageAnalysisBuilder.STRATEGY_OPTION, 0);
        if (useHighestResolution) {
            ProviderPair pair = new ProviderPair(
                    AspectRatioSetting.DEFAULT,
                    ResolutionInfo.HIGHEST_AVAILABLE,
                    null);  // highest available resolution
            optBuilder_Analysis.config.insertOption(ExtensionKeys.OPTION_RESOLUTION_SELECTOR, pair);
        }

        ImageAnalysisBuilder imageAnalysisConfig = new ImageAnalysisBuilder(OptionsBuilder.from(optBuilder_Analysis.config));
        ContentBinding.validate(imageAnalysisConfig);

        ScannerAnalysis imageAnalysis = new ScannerAnalysis(imageAnalysisConfig);

        // startTime, counter and completedScan are shared with the analyzer. The one-element
        // arrays let it update them through final references.
        long startTime = System.currentTimeMillis();
        final int[] counter = new int[1];
        final boolean[] completedScan = new boolean[1];


        // The client is looked up in barcodeComponent.clients with this same options object.
        // Bundled and unbundled builds pass different module names.
        var barcodeOptions = new BarcodeOptions(256);
        var barcodeComponent = (BarcodeScannerComponent) ComponentRegistry.getInstance().get(BarcodeScannerComponent.class);
        var barcodeAnalyzer = new BarcodeAnalyzer(barcodeOptions, barcodeComponent.clients.get(barcodeOptions), barcodeComponent.executorSelector.executorProvider.get(), ModuleNameFactory.of(DeviceCheck.isBundled() ? "barcode-scanning": "play-services-mlkit-barcode-scanning"));

        final var analyzer = new ScanAnalysisListener(this, startTime, completedScan, counter, useHighestResolution, useGoogleMl, barcodeAnalyzer);

        // Under analyzerLock the processor receives the analyzer first. notifyActive runs only
        // while analyzer is still null, that is on the first assignment, so a second call does not
        // notify again.
        synchronized (imageAnalysis.analyzerLock) {
            imageAnalysis.processor.setAnalyzer(this.cameraExecutor, new ActionCallback(8, analyzer));
            if (imageAnalysis.analyzer == null) {
                imageAnalysis.notifyActive();
            }
            imageAnalysis.analyzer = analyzer;
        }


        // Each bind attempt starts from an empty binding: unbindAll runs before the first try and
        // again before each retry.
        provider.unbindAll();
        try {
            // throws if the selected camera cannot be bound
            // CameraChooser specifies which camera to use.
            // ImageAnalysis (for scanning QR)
            // Preview (for the camera surface)
            provider.bindToLifecycle(this, bestSelector, imageAnalysis, preview);
        } catch (Exception e) {

            provider.unbindAll();
            try {
                // retry with a lens facing filter
                LinkedHashSet filteredSet = new LinkedHashSet();
                // LensFacingFilter(1) limits the choice to cameras that match that lens value.
                filteredSet.add(new LensFacingFilter(1));
                CameraChooser filteredCamera = new CameraChooser(filteredSet);
                provider.bindToLifecycle(this, filteredCamera, imageAnalysis, preview);

            } catch (Exception e2) {

                provider.unbindAll();
                try {
                    // retry without any filter
                    CameraChooser anyCamera = new CameraChooser(new LinkedHashSet());
                    provider.bindToLifecycle(this, anyCamera, imageAnalysis, preview);

                } catch (Exception e3) {
                    // no camera is available
                    provider.unbindAll();
                    // Reached only after all three selections fail. The screen closes with the
                    // reason carried in the result intent.
                    Intent intent = new Intent();
                    intent.putExtra("a", "No suitable camera found");
                    // The reason is carried under the extra "a".
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        }
    }

}
