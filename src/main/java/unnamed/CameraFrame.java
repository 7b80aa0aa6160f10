package unnamed;

import android.media.Image;

public final class CameraFrame {
    public final Image image;
    public final int width;
    public final int height;
    // run when the frame is closed, so the analysis can hand over the next one
    public Runnable onClose;

    public CameraFrame(Image image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public void close() {
        image.close();
        if (onClose != null) {
            onClose.run();
        }
    }
}
