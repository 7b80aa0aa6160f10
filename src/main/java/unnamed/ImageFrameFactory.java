/*
 * Builds a logging event for one scanned frame. The timestamp, frame id, scanner options, two
 * normalized values and image metadata go into nested builders, which are then wrapped together
 * with the client type. The image size comes from the bitmap, the buffer or the planes, depending
 * on the format, and the format code is mapped to an enum.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public final class ImageFrameFactory implements EventSupplier {
    public final ScannerClient scannerClient;
    public final long timestampNanos;
    public final FrameIdentifier frameId;
    public final NormalizedValue leftYNorm;
    public final NormalizedValue rightYNorm;
    public final ImageInfo imageInfo;

    public ImageFrameFactory(
            ScannerClient scannerClient,
            long timestampNanos,
            FrameIdentifier frameId,
            NormalizedValue leftYNorm,
            NormalizedValue rightYNorm,
            ImageInfo imageInfo) {
        this.scannerClient = scannerClient;
        this.timestampNanos = timestampNanos;
        this.frameId = frameId;
        this.leftYNorm = leftYNorm;
        this.rightYNorm = rightYNorm;
        this.imageInfo = imageInfo;
    }

    @Override
    public final LoggingEvent create() {
        ScannerClient client = scannerClient;
        long timestamp = timestampNanos;
        FrameIdentifier frame = frameId;
        NormalizedValue left = leftYNorm;
        NormalizedValue right = rightYNorm;
        ImageInfo info = imageInfo;
        MessageBuilder event = new MessageBuilder(11);
        MessageBuilder frameBuilder = new MessageBuilder(10);
        // Masking the sign bit keeps the timestamp non-negative. For example, -1 becomes
        // Long.MAX_VALUE.
        frameBuilder.first = timestamp & 0x7fffffffffffffffL;
        frameBuilder.second = frame;
        frameBuilder.third = ScannerClient.defaultModelInfo;
        frameBuilder.fifth = frameBuilder.fourth = Boolean.TRUE;
        event.first = new FrameMetadata(frameBuilder);
        // Options are read from the client when create runs, not when the factory is constructed.
        event.second = OptionsConverter.convert(client.options);
        event.third = left.build();
        event.fourth = right.build();
        int format = info.format;
        int allocationByteCount;
        // Format -1 marks a bitmap-backed image, whose size is the bitmap's allocation byte count.
        if (format == -1) {
            Bitmap bitmap = info.bitmap;
            Checks.notNull(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else {
            if (format == 17 || format == 842094169) {
                // NV21 and YV12 images are backed by a byte buffer, and their size is its limit.
                ByteBuffer byteBuffer = info.byteBuffer;
                Checks.notNull(byteBuffer);
                allocationByteCount = byteBuffer.limit();
            } else if (format != 35) {
                // Every format other than a bitmap, NV21, YV12 or 35 reports a size of 0.
                allocationByteCount = 0;
            } else {
                Image.Plane[] planes = info.getPlanes();
                Checks.notNull(planes);
                // YUV 4:2:0 takes one and a half times the luma plane size
                allocationByteCount = planes[0].getBuffer().limit() * 3 / 2;
            }
        }
        ImageInfoBuilder imageBuilder = new ImageInfoBuilder();
        // Maps -1 to BITMAP, 35 to YUV_420_888, 842094169 to YV12, 16 to NV16 and 17 to NV21, and
        // every other code to UNKNOWN_FORMAT. Format 16 gets a named type here but a size of 0
        // above.
        imageBuilder.format = format != -1
                ? format != 35 ? format != 842094169 ? format != 16 ? format != 17
                ? ImageFormatType.UNKNOWN_FORMAT : ImageFormatType.NV21 : ImageFormatType.NV16 : ImageFormatType.YV12
                : ImageFormatType.YUV_420_888 : ImageFormatType.BITMAP;
        // Clearing the sign bit keeps the size non-negative. For example, a luma plane limit of
        // 307200 gives 460800, which passes through unchanged.
        imageBuilder.size = 0x7fffffff & allocationByteCount;
        event.fifth = new ImageMetadata(imageBuilder);
        EventBuilder eventBuilder = new EventBuilder();
        // Thick clients are tagged TYPE_THICK, and all others TYPE_THIN.
        eventBuilder.clientType = client.thickClient ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
        eventBuilder.details = new DetectionEvent(event);
        return new LoggingEvent(eventBuilder, 0);
    }
}
