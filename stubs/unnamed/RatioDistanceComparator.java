// Stand-in for CameraX's AspectRatioUtil (internal): its ratios, ratio match and ratio comparator.
package unnamed;

import android.util.Rational;
import android.util.Size;

import java.util.Comparator;

public final class RatioDistanceComparator implements Comparator<Rational> {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    public final Rational target;

    public RatioDistanceComparator(Rational target, Rational fullFovRatio) {
        this.target = target;
    }

    public static boolean matches(Rational ratio, Size size) {
        return ratio != null && ratio.equals(new Rational(size.getWidth(), size.getHeight()));
    }

    @Override
    public int compare(Rational a, Rational b) {
        float t = target.floatValue();
        return Float.compare(Math.abs(a.floatValue() - t), Math.abs(b.floatValue() - t));
    }
}
