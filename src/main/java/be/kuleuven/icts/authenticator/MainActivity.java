/*
 * Main screen that lists the accounts held by the shared TalnoNoHandler's store and handles links
 * that carry invite codes. onCreate builds the toolbar, the add and settings buttons and two
 * cards, and creates listUpdater, which must exist before onResume calls reloadAccounts.
 * reloadAccounts reads every account, hands the list to an AccountListRunnable and to listUpdater,
 * then subscribes listUpdater to store changes; onPause removes that subscription and clears the
 * updater's activity reference. onResume first decodes any invite code in the current intent, then
 * opens the reminder's target screen if one is set, and finally reloads the list.
 */
package be.kuleuven.icts.authenticator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import java.util.List;

import unnamed.Account;
import unnamed.AccountListRunnable;
import unnamed.AccountListUpdater;
import unnamed.AccountStore;
import unnamed.AddClickListener;
import unnamed.BaseActivity;
import unnamed.ChangeEvent;
import unnamed.ChangeListener;
import unnamed.CompatImageView;
import unnamed.InviteProcessor;
import unnamed.ListenerOwner;
import unnamed.ListenerRegistry;
import unnamed.PasskeyClickListener;
import unnamed.PlayServicesChecker;
import unnamed.PlayServicesVersion;
import unnamed.Reminder;
import unnamed.SettingsClickListener;
import unnamed.SupportClickListener;

public class MainActivity extends BaseActivity implements ListenerOwner
{
    public View firstCard;
    /**
     * Created in onCreate; it points at this activity only between a reloadAccounts call and the
     * next onPause.
     */
    public AccountListUpdater listUpdater;
    public View secondCard;

    /**
     * Listener that triggers a reload of the account list.
     */
    public class ReloadListener extends ChangeListener
    {
        @Override
        public void onChange(ChangeEvent reason)
        {
            reloadAccounts();
        }
    }

    /**
     * Each call re-reads the whole account list from the store, so it serves both for resume and
     * for every change event a ReloadListener receives.
     */
    public void reloadAccounts()
    {
        TalnoNoHandler handler = TalnoNoHandler.getInstance();
        handler.fetchPushToken();
        AccountStore store = handler.store;

        List<Account> accounts = store.accounts.getAll();

        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it, so a reload triggered from another thread still updates views on the UI
        // thread.
        runOnUiThread(new AccountListRunnable(this, accounts));

        // The updater must know the activity before updateList runs.
        listUpdater.activity = this;
        listUpdater.updateList(accounts);

        TalnoNoHandler listenerHandler = TalnoNoHandler.getInstance();
        listenerHandler.fetchPushToken();
        // Keeps listUpdater subscribed to later store changes until onPause removes it.
        listenerHandler.store.addListener(listUpdater);
    }

    @Override
    public void registerListeners(ListenerRegistry registrar)
    {
        // Any change event passed to this listener triggers a full reload of the list.
        registrar.register(new ReloadListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Check if Google Play Services are available
        PlayServicesChecker checker = PlayServicesChecker.INSTANCE;
        int result = checker.checkAvailability(this, PlayServicesVersion.MIN_VERSION_CODE);
        // Any nonzero result is treated as a failed check, and 9000 is passed as the dialog's
        // request code. The setup below runs in both branches, including after finish().
        if (result != 0)
        {
            if (checker.isUserResolvable(result))
                checker.getErrorDialog(this, result, 9000, null).show();
            else
                finish();
        }

        setContentView(2131492922);
        Toolbar toolbar = findViewById(2131296733);
        getDelegate().setSupportActionBar(toolbar);

        findViewById(2131296465).setOnClickListener(new AddClickListener(this));
        findViewById(2131296629).setOnClickListener(new SettingsClickListener(this));

        // Both cards look up the same child ids for icon, title and subtitle, so only the image,
        // texts and click listener differ between them.
        firstCard = findViewById(2131296650);
        ((CompatImageView)firstCard.findViewById(2131296479)).setImageResource(2131230846);
        ((TextView)firstCard.findViewById(2131296472)).setText(2131689507);
        ((TextView)firstCard.findViewById(2131296708)).setText(2131689506);
        firstCard.setOnClickListener(new SupportClickListener(this));

        secondCard = findViewById(2131296488);
        ((CompatImageView)secondCard.findViewById(2131296479)).setImageResource(2131230860);
        ((TextView)secondCard.findViewById(2131296472)).setText(2131689509);
        ((TextView)secondCard.findViewById(2131296708)).setText(2131689508);
        secondCard.setOnClickListener(new PasskeyClickListener(this));

        listUpdater = new AccountListUpdater();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Stores the new intent so the next onResume handles it instead of the intent that first
        // started the activity.
        setIntent(intent);
    }

    @Override
    public void onPause()
    {
        TalnoNoHandler handler = TalnoNoHandler.getInstance();
        handler.fetchPushToken();
        AccountStore store = handler.store;
        // Removal holds the listener list's monitor, so it does not interleave with other code
        // that locks the same list.
        synchronized (store.listeners)
        {
            store.listeners.remove(listUpdater);
        }
        // Cleared after unsubscribing, so the updater keeps no reference to the paused activity.
        listUpdater.activity = null;

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Intent intent = getIntent();
        if (intent != null)
        {
            if (intent.getData() != null)
            {
                String scheme = intent.getData().getScheme();
                String inviteCode = intent.getData().getSchemeSpecificPart();
                // For https links only a path of exactly three segments,
                // apps/authenticator/<code>, is accepted; a path /apps/authenticator/abc, for
                // example, gives the code abc. For any other scheme the whole scheme-specific part
                // is used as the code.
                if ("https".equals(scheme))
                {
                    List<String> parts = intent.getData().getPathSegments();
                    if (parts.size() == 3 && parts.get(0).equals("apps") && parts.get(1).equals("authenticator"))
                        inviteCode = parts.get(2);
                    else
                    {
                        // Any other https link just reloads the list and returns, which skips the
                        // reminder check, the "a" extra and the intent reset below.
                        reloadAccounts();
                        return;
                    }
                }
                if (inviteCode != null)
                {
                    TalnoNoHandler handler = TalnoNoHandler.getInstance();
                    handler.fetchPushToken();
                    InviteProcessor processor = handler.store.inviteProcessor;
                    // Malformed Base64 and any exception thrown by processInvite both end in the
                    // same "Invalid link" message.
                    try
                    {
                        // Codes without '+' or '/' are decoded with the URL-safe alphabet
                        processor.processInvite(!inviteCode.contains("+") && !inviteCode.contains("/")
                                ? Base64.decode(inviteCode, Base64.URL_SAFE) : Base64.decode(inviteCode, Base64.DEFAULT), true);
                    }
                    catch (Exception e)
                    {
                        processor.showError("Invalid link");
                    }
                }
            }

            Reminder reminder = TalnoNoHandler.getInstance().reminder;
            // An activity is started only when the reminder has a target and a non-null target
            // class.
            Class<?> intentClass = reminder.target != null ? reminder.targetClass : null;
            if (intentClass != null)
                startActivity(new Intent(this, intentClass));

            // The boolean extra "a" finishes this activity and the activities with the same
            // affinity below it in the task.
            if (intent.getBooleanExtra("a", false))
                finishAffinity();

            // Clearing the intent means a later resume without a new intent skips all of the
            // handling above.
            setIntent(null);
        }

        reloadAccounts();
    }
}
