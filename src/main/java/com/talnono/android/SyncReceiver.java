package com.talnono.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.TalnoNo;
import unnamed.AuthServiceClient;
import unnamed.SyncTask;

public class SyncReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {
            TalnoNo appContainer = TalnoNo.getInstance();
            AuthServiceClient authServiceClient = appContainer.biometricKeyManager.core;

            // Work runs on a new thread so the receiver returns at once; any failure, such as an
            // uninitialized TalnoNo, is swallowed so a broadcast never crashes the process.
            Thread thread = new Thread(new SyncTask(authServiceClient));
            thread.start();
        } catch (Exception ignored) {

        }
    }
}
