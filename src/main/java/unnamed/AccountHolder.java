package unnamed;

import android.view.View;

import com.talnono.authenticator.MainActivityKul;

/**
 * A session row of the main list; tapping it opens the session's sheet.
 */
public final class AccountHolder implements View.OnClickListener {
    public final MainActivityKul activity;
    public final ChallengeInfo account;

    public AccountHolder(MainActivityKul activity, ChallengeInfo account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        TokenRevoker sheet = new TokenRevoker();
        sheet.account = account;
        sheet.show(activity.getSupportFragmentManager(), "c");
    }
}
