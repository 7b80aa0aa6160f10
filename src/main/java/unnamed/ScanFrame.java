/*
 * Exposes a frame's bounding box, corner points, width, height and raw image bytes.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

public interface ScanFrame {
    Rect getBoundingBox();

    Point[] getCornerPoints();

    int getHeight();

    byte[] getImageBytes();

    int getWidth();
}
