/*
 * A dialog fragment that shows one session's account name, server label and session id, with a
 * remove button. The caller must set session before the view is created. closeSheet dismisses it
 * in either of two ways.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talnono.authenticator.R;

/**
 * The sheet of one session: its account and server, and a Remove button.
 */
public final class TokenRevoker extends DialogFragment {
    public ChallengeInfo session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the sheet has lost its session.
        if (session == null) {
            dismissAllowingStateLoss();
            // With no view returned, the fragment shows nothing while the dismissal goes through.
            return null;
        }
        View view = inflater.inflate(R.layout.sheet_session, container, false);
        UserAccount user = session.account;
        ((TextView) view.findViewById(R.id.sheet_text)).setText(getString(R.string.main_session_sheet, user != null ? user.displayName : "", session.server != null ? session.server.label : "", session.sessionId));
        // Action 5 of the click listener receives this fragment, so the listener can reach the
        // session and close the sheet.
        view.findViewById(R.id.sheet_remove).setOnClickListener(new ActionClickListener(5, this));
        return view;
    }

    public void closeSheet(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            // Unlike dismiss, this does not throw once the host has saved its state.
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
