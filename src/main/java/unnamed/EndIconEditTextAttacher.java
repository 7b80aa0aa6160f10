/*
 * Keeps an EndIconLayout's text watcher and end icon delegate attached to whichever EditText its
 * TextInputLayout currently holds, moving them off the previous one.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconEditTextAttacher {
    public final EndIconLayout owner;

    public EndIconEditTextAttacher(EndIconLayout endIconLayout) {
        this.owner = endIconLayout;
    }

    // Moves the text watcher and end icon delegate from the previous edit text to the layout's current one.
    public final void onEditTextAttached(TextInputLayout textInputLayout) {
        EndIconLayout layout = this.owner;
        // Returning early when the edit text is unchanged keeps the watcher from being added twice
        // to the same view.
        if (layout.editText == textInputLayout.getEditText()) {
            return;
        }
        EditText editText = layout.editText;
        EditTextWatcher watcher = layout.editTextWatcher;
        if (editText != null) {
            editText.removeTextChangedListener(watcher);
            // Only the delegate's own focus listener is cleared; a listener set by other code
            // stays in place.
            if (layout.editText.getOnFocusChangeListener() == layout.getEndIconDelegate().getOnEditTextFocusChangeListener()) {
                layout.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText2 = textInputLayout.getEditText();
        layout.editText = editText2;
        // The new edit text may be null; the delegate is still told about it and applied again in
        // that case.
        if (editText2 != null) {
            editText2.addTextChangedListener(watcher);
        }
        layout.getEndIconDelegate().attachEditText(layout.editText);
        layout.applyEndIconDelegate(layout.getEndIconDelegate());
    }
}
