/*
 * Gathers a status page's views from the given activity, looking each up by id once in the
 * constructor. A listener holding this object can then reach both the views and the activity, for
 * example to finish it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnono.authenticator.R;

/**
 * The status page of a screen: progress while waiting, then a title, a message and a button.
 */
public final class StatusScreen {
    public final Activity activity;
    public final View progressView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView detailsView;
    public final Button actionButton;
    public boolean alternateTitle;

    public StatusScreen(Activity activity) {
        this.activity = activity;
        // findViewById answers null for an id missing from the current layout, so the activity's
        // content view must be set before this is built.
        this.progressView = activity.findViewById(R.id.statusProgress);
        this.iconView = activity.findViewById(R.id.statusIcon);
        this.titleView = activity.findViewById(R.id.statusTitle);
        this.messageView = activity.findViewById(R.id.statusMessage);
        this.detailsView = activity.findViewById(R.id.statusDetails);
        this.actionButton = activity.findViewById(R.id.statusAction);
    }
}
