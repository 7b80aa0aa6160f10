/*
 * Explains why a runtime permission is needed before asking for it: OK sends the system request
 * for the camera or notification permission, while Cancel only closes the dialog.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.talnono.authenticator.R;

/**
 * Explains a permission before asking for it: type 0 the camera (request code 0), type 1
 * notifications (request code 1).
 */
public final class CameraPermissionDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Picks the message and the permission, and is also passed as the request code, so the
     * activity's permission result arrives with 0 or 1. Any value other than 0 behaves as
     * notifications.
     */
    public int dialogType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(dialogType == 0 ? R.string.main_camera_rationale : R.string.main_notification_rationale)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, new DismissListener())
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String permission = dialogType == 0 ? Manifest.permission.CAMERA : Manifest.permission.POST_NOTIFICATIONS;
        ActivityCompat.requestPermissions(requireActivity(), new String[]{permission}, dialogType);
    }
}
