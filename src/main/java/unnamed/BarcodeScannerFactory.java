/*
 * Creates a barcode ScannerClient from BarcodeOptions. It picks a usage-logger module name from
 * the bundled check and chooses a legacy or remote detector from two version checks on the
 * context. It then hands the registry, options, detector and logger to the client.
 */
package unnamed;

import android.content.Context;

public final class BarcodeScannerFactory extends InstanceFactory
{
    public final ComponentRegistry container;
    
    public BarcodeScannerFactory(final ComponentRegistry container) {
        super(2);
        this.container = container;
    }
    
    @Override
    public final Object create(final Object o) {
        final BarcodeOptions barcodeOptions = (BarcodeOptions)o;
        final ComponentRegistry container = this.container;
        final Context context = container.getContext();
        String moduleName;
        if (true != DeviceCheck.isBundled()) {
            moduleName = "play-services-mlkit-barcode-scanning";
        }
        else {
            moduleName = "barcode-scanning";
        }
        final UsageLogger logger = ModuleNameFactory.forModule(moduleName);
        final ModuleFeature feature = RemoteBarcodeDetector.FEATURE;
        BarcodeDetectorBase detector;
        // The legacy detector is used only when the local dynamite module version is 0 or less and
        // Eh.b.a(context) is below 204500000; if either test fails, the remote detector is chosen.
        if (ModuleVersions.localVersion(context, "com.google.mlkit.dynamite.barcode") <= 0 && Eh.b.a(context) < 204500000) {
            detector = new LegacyBarcodeDetector(context, barcodeOptions, logger);
        }
        else {
            detector = new RemoteBarcodeDetector(context, barcodeOptions, logger);
        }
        return new ScannerClient(container, barcodeOptions, detector, logger);
    }
}
