package be.kuleuven.icts.authenticator.authentication.confirmactivities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import be.kuleuven.icts.authenticator.R;
import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import io.sentry.Sentry;

import java.util.List;

import unnamed.AppLog;
import unnamed.AuthRequest;
import unnamed.AuthService;
import unnamed.BaseActivity;
import unnamed.BaseEventListener;
import unnamed.ConfirmCancelListener;
import unnamed.ConfirmRefreshRunnable;
import unnamed.EntriesEvent;
import unnamed.EntryItem;
import unnamed.ListenerCollector;
import unnamed.RemovedEvent;
import unnamed.Request;
import unnamed.RequestBuilder;

/**
 * Lets the user pick one entry to confirm for the current request. Closing the screen without
 * confirming cancels the request.
 */
public class ConfirmLoginActivity extends BaseActivity {

    public AuthRequest currentRequest;
    public List<EntryItem> entries;
    /**
     * Stays true until a confirmation is sent or the request is removed. onPause uses it to tell a
     * cancel apart from a finished flow.
     */
    public boolean pendingConfirm = true;

    @Override
    public void accept(ListenerCollector collector) {
        collector.register(new LoginListener());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_login);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.action_authentication);

        final Button cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new ConfirmCancelListener(this));
    }

    @Override
    public void onPause() {
        // Fire dismiss on closing
        try {
            // Cancels only when the activity is actually finishing. Any exception here is
            // swallowed so super.onPause always runs.
            if (this.isFinishing()) {
                if(this.pendingConfirm) {
                    AppLog.toast(this.getApplicationContext(), R.string.auth_request_cancelled);

                    TalnoNoHandler push = TalnoNoHandler.getInstance();
                    push.reminder.dismiss();

                    if (this.currentRequest != null) {
                        push.fetchPushToken();
                        push.store.service.removeEntry(this.currentRequest.id);
                    }
                }
            }
        }catch (Exception ignore) {
            // not interested in this error
        }
        super.onPause();
    }

    public class LoginListener extends BaseEventListener {
        @Override
        public void onEntries(EntriesEvent event) {
            currentRequest = event.current;
            entries = event.entries;
            // The view refresh is posted to the UI thread.
            runOnUiThread(new ConfirmRefreshRunnable(ConfirmLoginActivity.this));
        }

        @Override
        public void onRemoved(RemovedEvent event) {
            // Removals of other requests are ignored. With no current request yet, any removal
            // closes the screen. pendingConfirm is cleared first so onPause does not count the
            // close as a cancel.
            if (currentRequest != null && event.entry.id != currentRequest.id) {
                return;
            }

            pendingConfirm = false;
            ConfirmLoginActivity.this.finish();
        }
    }

    /**
     * position indexes the entries last delivered by onEntries. If anything fails, for example
     * when neither value is set yet, the error goes to Sentry and the screen still closes with
     * pendingConfirm true, so onPause cancels.
     */
    public final void confirmItem(final long position) {
        try {
            TalnoNoHandler push = TalnoNoHandler.getInstance();
            push.fetchPushToken();
            final AuthService service = push.store.service;
            final int requestId = currentRequest.id;
            final int entryId = entries.get((int)position).entry.requestId;
            Request request = new Request();
            request.type = 83;
            request.id = requestId;
            request.ids = new int[]{entryId};
            service.dispatcher.send(RequestBuilder.create(request));
            service.dispatcher.flush();
            // The entry is completed locally only after the confirmation has been flushed.
            service.completeEntry(requestId);
            this.pendingConfirm = false;
        }catch (Exception e) {
            Sentry.captureException(e);
        }

        this.finish();
    }
}
