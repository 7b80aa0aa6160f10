/*
 * Sets up paints, a path and color stops for drawing shadows. It derives three shades of one base
 * color, at alphas 68, 20 and 0, and shadowPaint starts at the alpha-68 shade.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public final Paint clearPaint;
    public final Path shadowPath;
    public final Paint shadowPaint;
    public final int startColor;
    public final int endColor;
    public final int middleColor;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    /**
     * These static arrays start zero-filled and are shared by every instance; edgeColors has three
     * entries to match the three edgePositions stops, and cornerColors has four to match
     * cornerPositions.
     */
    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0.0f, 0.5f, 1.0f};
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowRenderer() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        Paint paint2 = new Paint();
        this.shadowPaint = paint2;
        this.startColor = Colors.withAlpha(-16777216, 68);
        this.middleColor = Colors.withAlpha(-16777216, 20);
        this.endColor = Colors.withAlpha(-16777216, 0);
        this.shadowPath = new Path();
        paint2.setColor(this.startColor);
        // Color 0 is fully transparent.
        paint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        // edgePaint copies cornerPaint's settings at this point, fill style included; later
        // changes to either paint are not shared.
        edgePaint = new Paint(cornerPaint);
    }
}
