/*
 * Settings screen. onCreate sets the layout, makes the toolbar the action bar with
 * ActionClickListener code 6 on its navigation button, and sets the title for the open-source
 * licenses screen. Each onResume then posts BackgroundActionRunnable code 2 to the UI thread.
 */
package com.talnono.authenticator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import unnamed.ActionClickListener;
import unnamed.BackgroundActionRunnable;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_settings);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new ActionClickListener(6, this));

        OssLicensesMenuActivity.setActivityTitle("Open source licenses");
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.runOnUiThread(new BackgroundActionRunnable(2, this));
    }
}
