/*
 * Runs after each text change to update the TextInputLayout and track the EditText's line count.
 * When the count falls, it restores the edit text's minimum height to the layout's g1 value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class TextInputLineWatcher implements TextWatcher {
    public final EditText editText;
    public final TextInputLayout layout;
    public int lineCount;

    public TextInputLineWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.layout = textInputLayout;
        this.editText = editText;
        // Taken at construction, so the first edit is compared with the line count the field
        // started with.
        this.lineCount = editText.getLineCount();
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.layout;
        // The layout's own updates run first on every edit, before the line count is checked.
        textInputLayout.u(!textInputLayout.n1, false);
        if (textInputLayout.a0) {
            textInputLayout.n(editable);
        }
        if (textInputLayout.i0) {
            textInputLayout.v(editable);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int previous = this.lineCount;
        // For example, going from 3 lines to 2 resets the minimum height and stores 2, while going
        // from 2 to 3 only stores 3.
        if (lineCount != previous) {
            if (lineCount < previous) {
                WeakHashMap weakHashMap = ViewRegistry.entries;
                // The comparison skips setMinimumHeight when the value already matches.
                if (editText.getMinimumHeight() != textInputLayout.g1) {
                    editText.setMinimumHeight(textInputLayout.g1);
                }
            }
            this.lineCount = lineCount;
        }
    }

    /**
     * Only afterTextChanged does any work; both earlier callbacks are left empty.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
