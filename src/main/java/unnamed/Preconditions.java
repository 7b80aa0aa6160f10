/*
 * Static argument and state checks that throw IllegalArgumentException, NullPointerException or
 * IllegalStateException when a condition fails, and return silently otherwise.
 */
package unnamed;

import java.util.Locale;

public abstract class Preconditions {
    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgument(String str, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void checkCondition(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both bounds are inclusive: checkRange("n", 5, 0, 3) throws "n is out of range of [0, 3] (too
     * high)", and a value of -1 gives "(too low)".
     */
    public static void checkRange(String nameStr, int valueInt, int min, int max) {
        if (valueInt < min) {
            Locale l = Locale.US;
            throw new IllegalArgumentException(nameStr + " is out of range of [" + min + ", " + max + "] (too low)");
        } else if (valueInt > max) {
            Locale l = Locale.US;
            throw new IllegalArgumentException(nameStr + " is out of range of [" + min + ", " + max + "] (too high)");
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(str));
        }
    }

    public static void checkState(String str, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(str);
        }
    }
}
