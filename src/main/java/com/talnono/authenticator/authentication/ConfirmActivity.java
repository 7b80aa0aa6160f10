/*
 * Asks the user to confirm a login, enrolment or transaction held in a ConfirmController view
 * model. The controller's request LiveData drives show, which fills the account list, its result
 * drives showResult, and error and done go to ConfirmDispatcher observers. Confirming, by a list
 * tap for a login or by the button otherwise, runs ControllerTask 2 on a new thread. Leaving while
 * the controller is still pending runs ControllerTask 1 the same way.
 */
package com.talnono.authenticator.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.talnono.authenticator.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AuthRequest;
import unnamed.TransactionResultEvent;
import unnamed.ConfirmController;
import unnamed.ConfirmDispatcher;
import unnamed.ControllerTask;
import unnamed.ErrorReporter;
import unnamed.EnrolConfirmEvent;
import unnamed.LoginConfirmEvent;
import unnamed.TransactionConfirmEvent;
import unnamed.StatusScreen;
import unnamed.SwitchRunnable;
import unnamed.UserAccount;

public class ConfirmActivity extends AppCompatActivity {

    public ConfirmController controller;
    public List<UserAccount> entries;
    public StatusScreen statusScreen;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_login);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.action_authentication);

        final Button cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setText(android.R.string.cancel);
        // Finishing here leads to onPause, which cancels a request that is still pending.
        cancelButton.setOnClickListener(v -> finish());

        final Button confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(v -> confirmItem(-1));
        final ListView accountList = findViewById(R.id.accountList);
        // Only a login selects by tapping a row; for the other kinds the rows only inform, and the
        // confirm button is used.
        accountList.setOnItemClickListener((parent, view, position, id) -> {
            if (controller.request.getValue() instanceof LoginConfirmEvent) {
                confirmItem(position);
            }
        });
        statusScreen = new StatusScreen(this);

        // Obtained through ViewModelProvider, so the same controller and its pending request
        // survive recreation such as rotation; the observers are bound to this activity's
        // lifecycle.
        controller = new ViewModelProvider(this).get(ConfirmController.class);
        controller.error.observe(this, new ConfirmDispatcher(this, 0));
        controller.done.observe(this, new ConfirmDispatcher(this, 1));
        controller.request.observe(this, this::show);
        controller.result.observe(this, this::showResult);
    }

    @Override
    public void onPause() {
        // Fire dismiss on closing
        try {
            if (this.isFinishing()) {
                // Only a request still pending is cancelled, and on a separate thread rather than
                // the UI thread.
                if (controller.pending) {
                    ErrorReporter.showMessage(this.getApplicationContext(), R.string.auth_request_cancelled);
                    new Thread(new ControllerTask(controller, 1)).start();
                }
            }
        } catch (Exception ignore) {
            // not interested in this error
        }
        super.onPause();
    }

    /**
     * A login lists its accounts to pick from; an enrolment lists the accounts it adds and a
     * transaction shows its text and account, both with a confirm button.
     */
    public final void show(AuthRequest request) {
        final TextView text = findViewById(R.id.confirmText);
        // Rebuilt on each request so that positions in confirmItem index the accounts currently
        // shown.
        entries = new ArrayList<>();
        if (request instanceof LoginConfirmEvent) {
            entries.addAll(((LoginConfirmEvent) request).accounts);
            text.setText(R.string.confirm_login_text);
        } else if (request instanceof EnrolConfirmEvent) {
            entries.addAll(((EnrolConfirmEvent) request).accounts);
            text.setText(R.string.confirm_enrol_text);
        } else {
            // Any request that is neither a login nor an enrolment is treated as a transaction;
            // the cast throws if it is not one.
            TransactionConfirmEvent transaction = (TransactionConfirmEvent) request;
            entries.add(transaction.account);
            // The transaction bytes are shown decoded as UTF-8.
            text.setText(new String(transaction.transaction.transactionData, StandardCharsets.UTF_8));
        }
        // A login hides the confirm button because choosing a row confirms it.
        findViewById(R.id.confirmButton).setVisibility(request instanceof LoginConfirmEvent ? View.GONE : View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (UserAccount account : entries) {
            names.add(account.displayName);
        }
        ((ListView) findViewById(R.id.accountList)).setAdapter(new ArrayAdapter<>(this, R.layout.item_confirm_account, names));
    }

    /**
     * position indexes the entries last shown; -1 confirms the request as it is. A transaction
     * then waits on the status page for its result.
     */
    public final void confirmItem(final long position) {
        if (position >= 0) {
            // For a login, position 1 selects the second account shown; -1 from the button leaves
            // selected as it was.
            controller.selected = entries.get((int) position);
        }
        if (controller.request.getValue() instanceof TransactionConfirmEvent) {
            findViewById(R.id.confirmPage).setVisibility(View.GONE);
            findViewById(R.id.statusPage).setVisibility(View.VISIBLE);
        }
        new Thread(new ControllerTask(controller, 2)).start();
    }

    public final void showResult(TransactionResultEvent event) {
        // A false result switches the status screen to its alternate title. The result bytes are
        // decoded as UTF-8 and passed to SwitchRunnable, run directly because LiveData observers
        // are already called on the main thread.
        statusScreen.alternateTitle = !event.result;
        new SwitchRunnable(statusScreen, 2, new String(event.data, StandardCharsets.UTF_8)).run();
    }
}
