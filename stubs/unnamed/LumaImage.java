// Stand-in for a camera image (what CameraX's image reader hands out): its luminance plane, rows
// rowStride bytes apart.
package unnamed;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class LumaImage extends Image {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rowStride;
    public volatile boolean closed;

    public LumaImage(byte[] data, int width, int height, int rowStride) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
    }

    @Override
    public int getFormat() {
        return ImageFormat.Y8;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return new Plane[]{new Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(data);
            }
        }};
    }

    @Override
    public void close() {
        closed = true;
    }
}
