/*
 * Serves the observers for kinds 0 to 4 and the scanner's result callback, with the kind fixed at
 * construction choosing the branch. onChanged casts value to the type its kind expects, so pairing
 * an observer with the wrong LiveData fails with ClassCastException. Kinds outside 0 to 4 are
 * ignored there.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.talnono.authenticator.MainActivityKul;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The main screen's observers: 0 status line, 1 accounts, 2 pages, 3 errors, 4 notices; 5 takes
 * the scanner's result.
 */
public final class LiveDataObserver implements Observer<Object>, ActivityResultCallback<ActivityResult> {
    public final MainActivityKul activity;
    public final int kind;

    public LiveDataObserver(MainActivityKul activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                LinearLayout banner = activity.statusBanner;
                // Old views are removed first so a new status replaces the previous one instead of
                // stacking; a null status hides the banner.
                banner.removeAllViews();
                if (value == null) {
                    banner.setVisibility(View.GONE);
                } else {
                    TextView text = new TextView(activity);
                    text.setText((String) value);
                    banner.addView(text);
                    banner.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Shows the empty view only when the account list is empty; the list itself is not
                // handled here.
                activity.emptyView.setVisibility(((List) value).isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 2:
                PageListAdapter.show(activity, (List) value);
                break;
            case 3:
                ErrorReporter.showError(activity, (AppException) value);
                break;
            case 4:
                ErrorReporter.show(activity, (String) value);
                break;
        }
    }

    /**
     * The scanner answers RESULT_OK with the code's text in extra "a", which goes to the core like
     * a link's token; otherwise "a" holds the reason, if any.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Missing data or a missing extra counts as no text, and the callback returns without
        // showing anything.
        String text = data != null ? data.getStringExtra("a") : null;
        if (text == null) {
            return;
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // The code text goes out as UTF-8 bytes; an AppException from sending is shown as
                // a toast instead of escaping the callback.
                AccountManager.sendRawRequest(null, true, text.getBytes(StandardCharsets.UTF_8));
            } catch (AppException e) {
                ErrorReporter.showError(activity, e);
            }
        } else {
            // Any other result code, such as a cancel, shows the returned reason as a toast.
            ErrorReporter.show(activity, text);
        }
    }
}
