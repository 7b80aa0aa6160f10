/*
 * Holds fixed integer tables as public static arrays, one per name; no code in this class reads
 * them.
 */
package unnamed;

public abstract class ThemeAttrs {
    /**
     * SPINNER_ATTRS and SWITCH_ATTRS share the same first entry.
     */
    public static final int[] SPINNER_ATTRS = {16843173, 16843551, 16844359, 2130968629, 2130969238};
    public static final int[] CHIP_ATTRS = {2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122};
    public static final int[] TEXT_INPUT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969114, 2130969123, 2130969124, 2130969125, 2130969891};
    public static final int[] BUTTON_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] SWITCH_ATTRS = {16843173, 16844052};

    public static final int[] fontAttrs;
    
    static {
        // Static initializers run in textual order, so fontAttrs is set before pairAttrs and
        // styleableAttrs.
        fontAttrs = new int[]{2130969187, 2130969587};
    }

    public static final int[] pairAttrs = {
        2130969237, 2130969682,
    };
    public static final int[] styleableAttrs = {
        16842931, 2130969249, 2130969250, 2130969251, 2130969303, 2130969314, 2130969315,
    };
}
