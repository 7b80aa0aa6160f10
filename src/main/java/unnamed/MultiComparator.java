/*
 * Orders either MaterialButtons or Rationals, chosen by mode, with the reference as context: the
 * toggle group holding the buttons, or a target ratio.
 */
package unnamed;

import android.util.Rational;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int mode;
    public final Object reference;

    public MultiComparator(int mode, Object reference) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.mode) {
            case 0:
                MaterialButton materialButton = (MaterialButton) obj1;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Mode 0 puts buttons with e0 false before true, then unpressed before pressed,
                // and breaks remaining ties by position in the group.
                int compareTo = Boolean.valueOf(materialButton.e0).compareTo(Boolean.valueOf(materialButton2.e0));
                if (compareTo == 0) {
                    int compareTo2 = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo2 == 0) {
                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.reference;
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                    return compareTo2;
                }
                return compareTo;
            // Any mode other than 0 treats the arguments as Rationals.
            default:
                Rational rational = (Rational) obj1;
                Rational rational2 = (Rational) obj2;
                Rational rational3 = (Rational) this.reference;
                // Closeness to the reference is the smaller value divided by the larger, so 1 is
                // an exact match; the arguments are compared in reverse, putting closer ratios
                // first. With reference 16/9 (about 1.778), 4/3 scores 0.75 and 2/1 scores 0.889,
                // so 2/1 sorts ahead of 4/3.
                float minDelta = ((rational.floatValue() > rational3.floatValue() ? 1 : (rational.floatValue() == rational3.floatValue() ? 0 : -1)) > 0 ? rational3.floatValue() / rational.floatValue() : rational.floatValue() / rational3.floatValue());
                return Float.compare((rational2.floatValue() > rational3.floatValue() ? 1 : (rational2.floatValue() == rational3.floatValue() ? 0 : -1)) > 0 ? rational3.floatValue() / rational2.floatValue() : rational2.floatValue() / rational3.floatValue(), minDelta);
        }
    }
}
