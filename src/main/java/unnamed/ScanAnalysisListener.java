/*
 * completedScan and counter are one-element arrays passed in by the creator, so the flag and frame
 * count are shared by reference with whoever holds them. The flag is set before the result is
 * posted, so frames that arrive before the activity finishes return at once. The try/finally
 * closes the frame on every path, including early returns and exceptions. Setting the result and
 * finishing are posted to the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.talnono.authenticator.QrScannerActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The scanner's analyzer. Each camera frame is searched for a QR code, with ML Kit or with the
 * SDK's decoder, and closed. The first code found ends the scanner with its text (RESULT_OK, extra
 * "a"); later frames are only closed.
 */
public final class ScanAnalysisListener {
    public final QrScannerActivity activity;
    public final long startTime;
    /**
     * The one-element arrays are read and written without any locking.
     */
    public final boolean[] completedScan;
    public final int[] counter;
    public final boolean useHighestResolution;
    public final boolean useGoogleMl;
    public final BarcodeAnalyzer barcodeAnalyzer;

    public ScanAnalysisListener(QrScannerActivity activity, long startTime, boolean[] completedScan, int[] counter,
            boolean useHighestResolution, boolean useGoogleMl, BarcodeAnalyzer barcodeAnalyzer) {
        this.activity = activity;
        this.startTime = startTime;
        this.completedScan = completedScan;
        this.counter = counter;
        this.useHighestResolution = useHighestResolution;
        this.useGoogleMl = useGoogleMl;
        this.barcodeAnalyzer = barcodeAnalyzer;
    }

    public final void analyze(CameraFrame frame) {
        try {
            if (completedScan[0]) {
                return;
            }
            // Counts only frames that were actually searched; frames skipped after a find are not
            // counted.
            counter[0]++;
            String text = null;
            if (useGoogleMl) {
                List<Barcode> barcodes = barcodeAnalyzer.process(frame.image).join();
                if (!barcodes.isEmpty()) {
                    // Only the first barcode is used. ML Kit's raw value can be null, which leaves
                    // text null and the frame treated as empty.
                    text = barcodes.get(0).getRawValue();
                }
            } else {
                byte[] decoded = TalnoNo.getInstance().scanFrame(frame);
                if (decoded != null) {
                    // The SDK decoder returns bytes, which are read as UTF-8; null means no code
                    // was found.
                    text = new String(decoded, StandardCharsets.UTF_8);
                }
            }
            if (text == null) {
                return;
            }
            completedScan[0] = true;
            // The log reports the frame number and the elapsed time since startTime, along with
            // both scan settings.
            AppLog.log("QR code found in frame " + counter[0] + " after " + (System.currentTimeMillis() - startTime)
                    + " ms (Google ML " + useGoogleMl + ", highest resolution " + useHighestResolution + ")");
            Intent intent = new Intent().putExtra("a", text);
            // runOnUiThread runs the block at once when already on the main thread, and otherwise
            // posts it there.
            activity.runOnUiThread(() -> {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            });
        } finally {
            frame.close();
        }
    }
}
