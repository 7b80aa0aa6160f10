/*
 * Clamps an int to the inclusive range from min to max.
 */
package unnamed;

public abstract class MathUtils {

    public static int clamp(final int number, final int min, final int max) {
        if (number < min) {
            return min;
        }

        if (number > max) {
            return max;
        }

        return number;
    }
}
