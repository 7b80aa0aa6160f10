/*
 * Zigzag decoding, where 3 becomes -2 and 4 becomes 2, in both widths.
 */
package unnamed;

public abstract class ZigZagUtil {
    public static int decodeZigZag32(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }

    public static long decodeZigZag64(long j) {
        return (j >>> 1) ^ (-(j & 1));
    }
}
