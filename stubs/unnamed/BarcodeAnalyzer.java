// Stand-in for ML Kit's BarcodeScanner: scans an image on the scanner's executor; the result is
// the codes found, none when the image holds no code.
package unnamed;

import android.media.Image;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class BarcodeAnalyzer {
    public final ScannerClient client;
    public final Executor executor;

    public BarcodeAnalyzer(BarcodeOptions options, ScannerClient client, Executor executor, ModuleNameFactory logger) {
        this.client = client;
        this.executor = executor;
    }

    public CompletableFuture<List<Barcode>> process(Image image) {
        return CompletableFuture.supplyAsync(() -> client.detect(image), executor);
    }
}
