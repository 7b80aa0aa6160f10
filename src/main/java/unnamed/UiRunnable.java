/*
 * A task on the main activity, picked by kind. Kind 0 replaces the loading spinner with a
 * not-initialised message, kind 2 shows a camera-permission dialog, and other kinds do nothing.
 */
package unnamed;

import android.view.View;

import com.talnono.authenticator.MainActivityKul;
import com.talnono.authenticator.R;

public final class UiRunnable implements Runnable {
    public final MainActivityKul activity;
    public final int kind;

    public UiRunnable(MainActivityKul activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The SDK did not start: say so in the status banner instead of the loading spinner.
                activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                // The banner is stored on the activity before the observer is built from that
                // activity.
                activity.statusBanner = activity.findViewById(R.id.status_banner);
                new LiveDataObserver(activity, 0).onChanged(activity.getString(R.string.main_not_initialised));
                break;
            case 2:
                CameraPermissionDialog dialog = new CameraPermissionDialog();
                dialog.dialogType = 0;
                // Shown through the fragment manager under tag "a", so a lookup by that tag finds
                // it.
                dialog.show(activity.getSupportFragmentManager(), "a");
                break;
        }
    }
}
