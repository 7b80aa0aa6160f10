/*
 * Wraps a TextView's emoji handling. Attribute loading decides the enabled state, and filter,
 * all-caps and enabled calls are forwarded to the implementation held by the helper.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final ImagePlane helper;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new ImagePlane(textView);
    }

    public final InputFilter[] filterInputs(InputFilter[] filters) {
        EmojiHelperInternal internal = (EmojiHelperInternal) this.helper.impl;
        return internal.getFilters(filters);
    }

    public final void loadAttributes(AttributeSet attrs, int i) {
        boolean z = true;
        // Style index 14 of textViewAttrs defaults to enabled when absent. The TypedArray is
        // recycled in finally even if reading throws, and the enabled state is applied only after
        // that.
        TypedArray array = this.textView.getContext().obtainStyledAttributes(attrs, StyleableAttrs.textViewAttrs, i, 0);
        try {
            if (array.hasValue(14)) {
                z = array.getBoolean(14, true);
            }
        } finally {
            array.recycle();
        }
        setEnabledState(z);
    }

    public final void setAllCaps(boolean z) {
        ((EmojiHelperInternal) this.helper.impl).setAllCaps(z);
    }

    public final void setEnabledState(boolean z) {
        ((EmojiHelperInternal) this.helper.impl).setEnabled(z);
    }
}
