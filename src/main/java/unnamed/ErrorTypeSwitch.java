/*
 * A 25-slot table filled once at class load with ordinals[i] = i + 1, so ordinals[24] is 25.
 */
package unnamed;

public final class ErrorTypeSwitch {
    public static final int[] ordinals = new int[25];

    static {
        for (int i = 0; i < ordinals.length; i++) {
            ordinals[i] = i + 1;
        }
    }
}
