package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class AccountNavigator {

    /**
     * Opens the web site of the server of the most recently used account.
     */
    public void open(Activity activity) throws AppException {
        List<UserAccount> accounts = TalnoNo.getInitializedInstance().accountStore.getAccounts();
        if (accounts.isEmpty()) {
            throw new AppException(3);
        }
        UserAccount account = Collections.min(accounts);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + account.server.label)));
    }
}
