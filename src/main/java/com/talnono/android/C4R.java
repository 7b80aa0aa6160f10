package com.talnono.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AuthContext;
import unnamed.AuthServiceClient;
import unnamed.SyncTask;

public class C4R extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {
            AuthContext appContainer = AuthContext.getInstance();
            AuthServiceClient authServiceClient = (AuthServiceClient) appContainer
                    .sessionManager.serviceClient;

            // Work runs on a new thread so the receiver returns at once; any failure, such as an
            // uninitialized AuthContext, is swallowed so a broadcast never crashes the process.
            Thread thread = new Thread(new SyncTask(authServiceClient));
            thread.start();
        } catch (Exception ignored) {

        }
    }
}
