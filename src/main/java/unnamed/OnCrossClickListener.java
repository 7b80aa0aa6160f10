/*
 * Handles a click in one of two ways chosen by kind at construction. Host and argument are cast
 * according to kind, so a mismatched pair throws ClassCastException when the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talnono.authenticator.MainActivityKul;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * kind 0 toggles a page on a MainActivityKul host. Any other kind shares stored data through a
 * chooser, with SharedPreferences as host and the SettingsActivity as argument.
 */
public final class OnCrossClickListener implements View.OnClickListener {

    public final int kind;
    public final Object host;
    public final Object argument;

    public OnCrossClickListener(Object host, int kind, Object argument) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainViewModel viewModel = ((MainActivityKul) host).viewModel;
                PageEntry page = (PageEntry) argument;
                int index = page.header.index;
                PageEntry current = viewModel.pages.get(index);
                // A missing page for the header's index triggers a full reload instead of a
                // toggle.
                if (current == null) {
                    viewModel.reloadPages();
                } else {
                    // Under the pages lock, collapsing always proceeds and expanding needs at
                    // least one item or pending item. A page with neither returns without
                    // publishing anything.
                    synchronized (viewModel.pages) {
                        if (current.expanded) {
                            current.expanded = false;
                        } else if (current.items.size() + current.pendingItems.size() > 0) {
                            current.expanded = true;
                        } else {
                            return;
                        }
                        // Publishing a fresh list copy of the map's values lets observers of
                        // sessions see the toggled state.
                        List values = new ArrayList<>(viewModel.pages.values());
                        viewModel.sessions.setValue(values);
                    }
                }
                return;
            default:
                SharedPreferences preferences = (SharedPreferences) host;
                // The preference is removed before the share runs, whether or not any data is
                // found.
                preferences.edit().remove("displaySecretMenu").apply();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                TalnoNo.getInitializedInstance();
                ExtendedMessage reply = AuthServiceClient.requestWithType(990);
                String storedData;
                byte[][] blobs;
                // Only a reply of kind 5 with a non-null first blob yields text, decoded as UTF-8.
                // Otherwise EXTRA_TEXT is put as null and the chooser still opens.
                if (reply != null
                        && reply.kind == 5
                        && (blobs = reply.blobs).length > 0
                        && null != blobs[0]) {
                    storedData = new String(blobs[0], StandardCharsets.UTF_8);
                } else {
                    storedData = null;
                }
                intent.putExtra(Intent.EXTRA_TEXT, storedData);
                intent.setType("text/json");
                Intent chooser = Intent.createChooser(intent, null);
                ((AppCompatActivity) argument).startActivity(chooser);
                return;
        }
    }
}
