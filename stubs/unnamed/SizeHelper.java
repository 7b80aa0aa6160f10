// Stand-in for CameraX's SizeUtil (internal).
package unnamed;

import android.util.Size;

public final class SizeHelper {
    public static final Size VGA_SIZE = new Size(640, 480);
    public static final Size ZERO_SIZE = new Size(0, 0);

    public static int getArea(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
