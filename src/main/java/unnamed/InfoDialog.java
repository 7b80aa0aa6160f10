/*
 * Shows an AlertDialog built from four public strings, which must be set before the framework
 * calls onCreateDialog; each button gets its own DismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public final class InfoDialog extends DialogFragment {
    public String title;
    public String message;
    public String positiveLabel;
    public String negativeLabel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, new DismissListener())
                .setNegativeButton(negativeLabel, new DismissListener())
                .create();
    }
}
