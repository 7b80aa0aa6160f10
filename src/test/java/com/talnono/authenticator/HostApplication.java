package com.talnono.authenticator;

import android.content.Context;

import keystore.AndroidKeyStoreProvider;
import unnamed.AuthHandler;
import unnamed.TalnoNo;

/**
 * The app as a device starts it: a new process, so nothing of an earlier run is left, and the
 * device's key store is there before the app starts.
 */
public class HostApplication extends MyApplication {
    @Override
    protected void attachBaseContext(Context base) {
        TalnoNo.instance = null;
        AuthHandler.instance = null;
        AndroidKeyStoreProvider.install();
        super.attachBaseContext(base);
    }
}
