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
        MainActivityKul act = this.activity;
        switch (this.kind) {
            case 0:
                // The SDK did not start: say so in the status banner instead of the loading spinner.
                act.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                act.statusBanner = act.findViewById(R.id.status_banner);
                new LiveDataObserver(act, 0).onChanged(act.getString(R.string.main_not_initialised));
                break;
            case 2:
                CameraPermissionDialog dialog = new CameraPermissionDialog();
                dialog.dialogType = 0;
                dialog.show(act.getSupportFragmentManager(), "a");
                break;
        }
    }
}
