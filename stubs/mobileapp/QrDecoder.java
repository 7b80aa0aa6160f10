// Part of the stand-in for the app's native core: kind 300, the QR decoder (ZXing) over a frame's
// packed luminance (blobs[0], width ids[0], height ids[1]). It answers the code's text, or mode 257
// when the frame holds no code.
package mobileapp;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import unnamed.ExtendedMessage;

final class QrDecoder {
    static ExtendedMessage decode(byte[] luma, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            ExtendedMessage reply = Mobileapp.ok();
            reply.blobs = new byte[][]{text.getBytes(StandardCharsets.UTF_8)};
            return reply;
        } catch (ReaderException e) {
            return Mobileapp.error(257);
        }
    }
}
