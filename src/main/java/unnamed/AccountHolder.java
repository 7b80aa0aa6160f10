package unnamed;

import android.view.View;

import com.talnono.authenticator.MainActivityKul;

/**
 * A session row of the main list; tapping it opens the session's sheet.
 */
public final class AccountHolder implements View.OnClickListener {
    public final MainActivityKul activity;
    public final ChallengeInfo session;

    public AccountHolder(MainActivityKul activity, ChallengeInfo session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void onClick(View view) {
        TokenRevoker sheet = new TokenRevoker();
        sheet.session = session;
        sheet.show(activity.getSupportFragmentManager(), "c");
    }
}
