// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity: lists the libraries the app uses.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The list is fixed here; the real activity reads it from license resources its Gradle plugin
 * generates.
 */
public class OssLicensesMenuActivity extends AppCompatActivity {
    static String activityTitle;

    static final String[] LIBRARIES = {
        "AndroidX AppCompat, Activity, Fragment, Core, Lifecycle (Apache License 2.0)",
        "AndroidX Biometric (Apache License 2.0)",
        "Sentry Android SDK (MIT License)",
        "ZXing core (Apache License 2.0)",
        "Protocol Buffers Nano (BSD 3-Clause License)",
    };

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
