/*
 * Drives QR scanning end to end under Robolectric. The main screen's scan button starts the
 * scanner activity, and fake frames pushed through a CameraHandle feed it. The scanner's result is
 * then handed back to the main screen, which turns a scanned enrolment into an account page. setUp
 * clears the core singleton and the attached-camera list, so a test has no camera unless it adds
 * one before tapScan. Frames are QR images built with ZXing, and a frame's closed flag tells the
 * test the scanner has released it.
 */
package com.talnono.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import keystore.AndroidKeyStoreProvider;
import unnamed.AccountManager;
import unnamed.CameraFrame;
import unnamed.CameraHandle;
import unnamed.EnrolConfirmEvent;
import unnamed.LumaImage;
import unnamed.TalnoNo;

@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {
    /**
     * Enrolment payload the scanner must return unchanged in the "a" extra; its "name" field
     * becomes the account page title.
     */
    private static final String ENROL = "{\"type\":\"enrol\",\"server\":\"auth.talnono.example\",\"user\":\"u-Alice\",\"name\":\"Alice\"}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Offers two sizes, 640x480 and 1920x1080, so scanEnrolment can check which one the
     * preferences make the scanner analyse at.
     */
    private final CameraHandle camera = new CameraHandle(1, new Size(640, 480), new Size(1920, 1080));
    private MainActivityKul main;
    private Intent scan;
    private ActivityController<QrScannerActivity> scannerController;

    /**
     * The key store provider is installed before the core loads, and instance is nulled so
     * initFromAssets builds a fresh core instead of reusing the previous test's. The main activity
     * is built last, on that core.
     */
    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        TalnoNo.instance = null;
        CameraHandle.attached.clear();
        TalnoNo.initFromAssets(context);
        main = Robolectric.buildActivity(MainActivityKul.class).setup().get();
    }

    /**
     * Polls up to 1500 rounds of 10 ms, idling the main looper each round so callbacks posted by
     * background decoding run; the final assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // A 320x240 camera frame whose rows are 384 bytes apart, showing the text as a QR code (or
    // nothing).
    private static CameraFrame frame(String text) throws Exception {
        // Rows are 384 bytes apart but only 320 hold pixels, so pixel (x, y) sits at y * 384 + x;
        // the 64 padding bytes per row stay white.
        byte[] luma = new byte[384 * 240];
        // White everywhere, so a null text gives a blank frame.
        Arrays.fill(luma, (byte) 255);
        if (text != null) {
            // Set modules of the ZXing matrix are written as black luma 0, unset ones as white
            // 255.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 240);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 320; x++) {
                    luma[y * 384 + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return new CameraFrame(new LumaImage(luma, 320, 240, 384), 320, 240);
    }

    /**
     * The scanner's release of a frame shows as the LumaImage's closed flag; the cast assumes
     * frames built by frame().
     */
    private static boolean closed(CameraFrame frame) {
        return ((LumaImage) frame.image).closed;
    }

    /**
     * CAMERA is granted first so the click starts the scanner instead of a permission request. The
     * scanner is then built from the very intent the main screen started, and the looper is idled
     * so work posted during setup runs.
     */
    private QrScannerActivity tapScan() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.floating_scan_button).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.talnono.authenticator.QrScanner", scan.getComponent().getClassName());
        scannerController = Robolectric.buildActivity(QrScannerActivity.class, scan).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return scannerController.get();
    }

    /**
     * Passes the scanner's result code and intent to the main activity for the same request
     * intent, as the platform does when the scanner returns.
     */
    private void backToMain(QrScannerActivity scanner) {
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * googleMl picks the decoder and sets the highest-resolution flag to its opposite. So true
     * expects 640x480 analysis and false expects 1920x1080.
     */
    private void scanEnrolment(boolean googleMl) throws Exception {
        // commit writes synchronously, so the values are stored before the scanner reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("QRScannerUseGoogleML", googleMl).putBoolean("cameraUseHighestResolution", !googleMl).commit();
        CameraHandle.attached.add(camera);
        QrScannerActivity scanner = tapScan();
        assertEquals(googleMl ? new Size(640, 480) : new Size(1920, 1080), camera.analysisSize);

        // A frame with no code must be released without ending the scan.
        CameraFrame blank = frame(null);
        camera.deliver(blank);
        waitFor(() -> closed(blank));
        assertFalse(scanner.isFinishing());
        CameraFrame code = frame(ENROL);
        camera.deliver(code);
        waitFor(scanner::isFinishing);
        // A frame arriving after the scanner is finishing must still be released, as must the
        // frame that held the code.
        CameraFrame another = frame("another code");
        camera.deliver(another);
        waitFor(() -> closed(code) && closed(another));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(ENROL, shadowOf(scanner).getResultIntent().getStringExtra("a"));

        // Once the result reaches the main screen, the core holds a pending enrolment. Confirming
        // it with a null answer creates the account, which shows as one page titled from the
        // payload's name.
        backToMain(scanner);
        // the confirm screen's answer to the enrolment the code opened
        EnrolConfirmEvent pending = (EnrolConfirmEvent) TalnoNo.getInitializedInstance().getPendingAuthRequest();
        AccountManager.confirm(pending.session, null);
        ViewGroup pages = main.findViewById(R.id.page_list);
        waitFor(() -> pages.getChildCount() == 1);
        assertEquals("Alice", ((TextView) pages.getChildAt(0).findViewById(R.id.page_title)).getText().toString());
    }

    @Test
    public void aScannedEnrolmentCodeShowsTheAccountWithGoogleMl() throws Exception {
        scanEnrolment(true);
    }

    @Test
    public void aScannedEnrolmentCodeShowsTheAccountWithTheSdkDecoder() throws Exception {
        scanEnrolment(false);
    }

    /**
     * pause without stop keeps the scanner visible, and it must still decode the frame and finish
     * with the payload.
     */
    @Test
    public void aPausedScannerThatStillShowsKeepsScanning() throws Exception {
        CameraHandle.attached.add(camera);
        QrScannerActivity shown = tapScan();
        scannerController.pause();
        camera.deliver(frame(ENROL));
        waitFor(shown::isFinishing);
        assertEquals(ENROL, shadowOf(shown).getResultIntent().getStringExtra("a"));
    }

    /**
     * No camera is attached, so the scanner finishes during setup with RESULT_CANCELED, and the
     * main screen shows the reason once it gets that result.
     */
    @Test
    public void withoutACameraTheScannerEndsAndTheMainScreenSaysWhy() throws Exception {
        QrScannerActivity scanner = tapScan();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        backToMain(scanner);
        waitFor(() -> "No suitable camera found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * With the permission denied and no rationale due, the click launches the system permission
     * request and no scanner.
     */
    @Test
    public void withoutThePermissionNoScannerStartsAndTheRationaleShows() throws Exception {
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.floating_scan_button).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // With the rationale due, a second click shows the fragment tagged "a". The earlier
        // getNextStartedActivityForResult already consumed the permission request, so null means
        // this click started nothing.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        main.findViewById(R.id.floating_scan_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("a"));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
