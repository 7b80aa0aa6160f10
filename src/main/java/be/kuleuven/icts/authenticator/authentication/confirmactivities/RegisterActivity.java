/*
 * Screen shown while a push registration is in progress. The activity registers a RegisterListener
 * that stores the incoming request, refreshes the view on the UI thread, and finishes the activity
 * once that request is removed. pendingRegister starts true and is cleared only by that removal,
 * so leaving the screen any other way counts as a cancellation in onPause, which dismisses the
 * reminder and removes the current request.
 */
package be.kuleuven.icts.authenticator.authentication.confirmactivities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import be.kuleuven.icts.authenticator.R;
import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import unnamed.AppLog;
import unnamed.AuthRequest;
import unnamed.BaseActivity;
import unnamed.BaseEventListener;
import unnamed.ListenerCollector;
import unnamed.RegisterCancelListener;
import unnamed.RegisterClickListener;
import unnamed.RegisterEvent;
import unnamed.RegisterRefreshRunnable;
import unnamed.RemovedEvent;

public class RegisterActivity extends BaseActivity {

    public Button cancelButton;
    public Button registerButton;

    public boolean pendingRegister;
    public AuthRequest currentRequest;

    @Override
    public void accept(ListenerCollector collector) {
        collector.register(new RegisterListener());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.pendingRegister = true;

        setContentView(R.layout.activity_register);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.action_push_title);

        this.cancelButton = findViewById(R.id.cancelButton);
        this.cancelButton.setText(android.R.string.cancel);
        this.cancelButton.setOnClickListener(new RegisterCancelListener(this));

        this.registerButton = findViewById(R.id.registerButton);
        this.registerButton.setText(R.string.push_button_register);
        this.registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public void onPause() {
        // Fire dismiss on closing
        try {
            if (this.isFinishing()) {
                if(this.pendingRegister) {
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

    public class RegisterListener extends BaseEventListener {
        @Override
        public void onRegister(RegisterEvent event) {
            // The view refresh is posted with runOnUiThread so it happens on the main thread
            // whichever thread delivers the event.
            currentRequest = event.request;
            runOnUiThread(new RegisterRefreshRunnable(RegisterActivity.this, event));
        }

        @Override
        public void onRemoved(RemovedEvent event) {
            // The removal of some other entry is ignored; while no current request is known, any
            // removal closes the screen.
            if (currentRequest != null && event.entry.id != currentRequest.id) {
                return;
            }

            // Cleared before finish so that onPause does not report a cancellation.
            pendingRegister = false;
            RegisterActivity.this.finish();
        }
    }
}
