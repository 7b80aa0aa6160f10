/*
 * A view model that registers itself as a listener with the TalnoNo singleton when built and
 * unregisters in onCleared, so events stop once the screen's scope ends. Incoming requests are
 * sorted by type: errors and account add or remove notices go straight to LiveData, and session
 * updates trigger reloadPages. reloadPages reads the initialized core's account store and rebuilds
 * the shared pages map under its own lock. Its results go out with postValue, so it can run off
 * the main thread. refresh uses setValue and so belongs on the main thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.talnono.authenticator.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The main screen's state: one page per account (pages, published as sessions), the most recent
 * account, the status line, and the SDK's errors and notices. The SDK's session updates rebuild the
 * pages.
 */
public final class MainViewModel extends AndroidViewModel implements AuthListener {
    public final MutableLiveData<UserAccount> accountInfo = new MutableLiveData<>();
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public final MutableLiveData<List<UserAccount>> accounts = new MutableLiveData<>();
    public final MutableLiveData<List<PageEntry>> sessions = new MutableLiveData<>();
    public final MutableLiveData<AppException> errors = new MutableLiveData<>();
    public final MutableLiveData<String> notices = new MutableLiveData<>();
    /**
     * Keyed by account index; a TreeMap keeps values in ascending index order, which is the order
     * published to sessions. reloadPages guards it with synchronized (pages).
     */
    public final TreeMap<Integer, PageEntry> pages = new TreeMap<>();

    public MainViewModel(Application application) {
        super(application);
        TalnoNo.getInstance().addListener(this);
    }

    @Override
    protected void onCleared() {
        TalnoNo.getInstance().removeListener(this);
    }

    // Logins can't be confirmed offline, so the status line says when there is no network.
    public void refresh() {
        // getActiveNetworkInfo gives null when there is no active network, which the next line
        // treats like a disconnected one and so shows the message.
        NetworkInfo network = ((ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        statusMessage.setValue(network != null && network.isConnected() ? null : getApplication().getString(R.string.main_no_network));
    }

    /**
     * Rebuilds the pages from the core's accounts and sessions; a page keeps its expanded state.
     */
    public void reloadPages() {
        AccountStore store = TalnoNo.getInitializedInstance().accountStore;
        List<UserAccount> accountList = store.getAccounts();
        List<ChallengeInfo> sessionList = store.getSessions();
        synchronized (pages) {
            // The old pages are copied before clearing so each page's expanded flag can be looked
            // up by account index. For example, an expanded page for index 3 stays expanded, while
            // a newly added account starts collapsed.
            TreeMap<Integer, PageEntry> previous = new TreeMap<>(pages);
            pages.clear();
            for (UserAccount account : accountList) {
                PageEntry page = new PageEntry();
                page.header = account;
                PageEntry old = previous.get(account.index);
                page.expanded = old != null && old.expanded;
                // If two accounts share an index, the later one replaces the earlier page.
                pages.put(account.index, page);
            }
            for (ChallengeInfo session : sessionList) {
                // Sessions with no account, or whose account index has no page, are dropped. Of
                // the rest, status 2 goes to items and every other status to pendingItems.
                PageEntry page = session.account != null ? pages.get(session.account.index) : null;
                if (page != null) {
                    (session.status == 2 ? page.items : page.pendingItems).add(session);
                }
            }
            // A fresh list is posted, so observers get a snapshot in index order that later
            // changes to pages don't touch.
            sessions.postValue(new ArrayList<>(pages.values()));
        }
        accounts.postValue(accountList);
        // Collections.min throws on an empty list, hence the guard. It picks the smallest account
        // by UserAccount's natural ordering.
        accountInfo.postValue(accountList.isEmpty() ? null : Collections.min(accountList));
    }

    @Override
    public void onAuthRequest(AuthRequest request) {
        // Request types not matched below are ignored.
        if (request instanceof ErrorNotifyEvent) {
            errors.postValue(((ErrorNotifyEvent) request).error);
        } else if (request instanceof AccountCreateEvent) {
            notices.postValue(getApplication().getString(R.string.main_account_added, displayName(((AccountCreateEvent) request).session)));
        } else if (request instanceof AccountRemoveEvent) {
            notices.postValue(getApplication().getString(R.string.main_account_removed, displayName(((AccountRemoveEvent) request).session)));
        } else if (request instanceof SessionUpdateEvent) {
            reloadPages();
        }
    }

    /**
     * Returns an empty string when the session or its account is missing, so the format string
     * still gets an argument.
     */
    private static String displayName(ChallengeInfo session) {
        return session != null && session.account != null ? session.account.displayName : "";
    }
}
