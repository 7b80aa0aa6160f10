package unnamed;

/**
 * The arrays are public and final, but any caller can still change their elements.
 */
public abstract class ThemeAttrs3 {
    public static final int[] pairAttrs = {
        2130969237, 2130969682,
    };
    public static final int[] styleableAttrs = {
        16842931, 2130969249, 2130969250, 2130969251, 2130969303, 2130969314, 2130969315,
    };
}
