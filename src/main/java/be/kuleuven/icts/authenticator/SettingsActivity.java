/*
 * Settings screen with a toolbar and an options menu. One menu item returns to MainActivity and
 * closes this screen, and each resume posts a SettingsRefreshRunnable to the UI thread.
 */
package be.kuleuven.icts.authenticator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import unnamed.CompatActivity;
import unnamed.SettingsRefreshRunnable;

public class SettingsActivity extends CompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492979);
        Toolbar toolbar = findViewById(2131296733);
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(2131558400, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == 2131296308)
        {
            Intent intent = new Intent(this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity in the task to the front instead of
            // creating another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
        // The superclass handler runs for every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        runOnUiThread(new SettingsRefreshRunnable(this));
    }
}
