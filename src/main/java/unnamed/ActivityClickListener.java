/*
 * Sends a click on the main screen to one of three actions, chosen by the type given at
 * construction. Type 0 starts the scanner, type 1 opens the navigator, and any other value builds
 * an info dialog from string resources and shows it.
 */
package unnamed;

import android.view.View;

import com.talnono.authenticator.MainActivityKul;
import com.talnono.authenticator.R;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick, so one listener class can serve several views, each
     * constructed with a different value.
     */
    public final int type;
    public final MainActivityKul activity;

    public ActivityClickListener(MainActivityKul mainActivityKul, int clickListenerType) {
        this.type = clickListenerType;
        this.activity = mainActivityKul;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                activity.launchScanner();
                break;
            case 1:
                try {
                    activity.appContainer.navigator.open(activity);
                } catch (Exception e) {
                    // A failure while opening is logged, and the click otherwise has no effect.
                    AppLog.error(e);
                }
                break;
            // Any type other than 0 or 1 lands here, including negative values.
            default:
                String title = activity.getString(R.string.main_info_title);
                String message = activity.getString(R.string.main_info_message);
                String positiveLabel = activity.getString(R.string.main_info_positive);
                String negativeLabel = activity.getString(R.string.main_info_negative);
                InfoDialog dialog = new InfoDialog();
                dialog.title = title;
                dialog.message = message;
                dialog.positiveLabel = positiveLabel;
                dialog.negativeLabel = negativeLabel;
                // The dialog is tagged "b". An IllegalStateException from show is swallowed,
                // so the click then does nothing.
                try {
                    dialog.show(activity.getSupportFragmentManager(), "b");
                } catch (IllegalStateException unused) {
                }
                break;
        }
    }
}
