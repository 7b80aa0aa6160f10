package unnamed;

import java.util.List;

/**
 * A PIN being typed: the digits so far weighted by place value, how many there are, and how many
 * make it complete.
 */
public final class PinConfig {
    public static final int[] placeValues = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    public int value;
    public int digitCount;
    public int length;
    public List<Integer> blockedPins;

    public boolean isComplete() {
        return length > 0 && digitCount == length;
    }
}
