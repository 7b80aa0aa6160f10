/*
 * An Observer whose behavior depends on kind. Kind 9 fills an account button's two texts from a
 * UserAccount or the activity's fallback strings. Kind 11 completes the observed ProviderFuture
 * with target while holding the camera provider's lock. Any other kind does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.talnono.authenticator.MainActivityKul;
import com.talnono.authenticator.R;

public final class ObserverAdapter implements Observer<Object> {
    /**
     * host and target are cast according to kind when a value arrives. Passing the wrong types for
     * a kind fails with a ClassCastException at that point.
     */
    public final Object host;
    public final int kind;
    public final Object target;

    public ObserverAdapter(Object host, int kind, Object target) {
        this.host = host;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 9:
                // The account button shows the most recent account, or its own texts when there is none.
                MainActivityKul act = (MainActivityKul) host;
                View button = (View) target;
                UserAccount account = (UserAccount) value;
                ((TextView) button.findViewById(R.id.account_text)).setText(account != null ? account.displayName : act.getString(R.string.authenticator_account_text));
                ((TextView) button.findViewById(R.id.account_subtext)).setText(account != null && account.server != null ? account.server.label : act.getString(R.string.authenticator_account_subtext));
                break;
            case 11:
                // The camera provider's future completes with the started camera runtime.
                synchronized (((CameraProviderSingleton) host).lock) {
                    ((ProviderFuture) value).complete(target);
                }
                break;
            default:
                break;
        }
    }
}
