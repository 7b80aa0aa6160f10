// Stand-in for ML Kit's BarcodeScannerOptions (256: QR codes).
package unnamed;

public final class BarcodeOptions {
    public final int formats;

    public BarcodeOptions(int formats) {
        this.formats = formats;
    }
}
