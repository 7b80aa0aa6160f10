/*
 * Sets up process-wide error reporting and authentication at startup. Sentry is initialized, and
 * its scope configured, with separate ConfigOptionsInit instances. The previous default
 * uncaught-exception handler is then wrapped in an UncaughtExceptionDispatcher. AuthHandler.init
 * runs last; any exception it throws is logged and does not stop startup.
 */
package com.talnono.authenticator;

import android.app.Application;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;


import unnamed.AppLog;
import unnamed.ConfigOptionsInit;
import unnamed.AuthHandler;
import unnamed.UncaughtExceptionDispatcher;

public class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();


        ConfigOptionsInit sentryConfigInit = new ConfigOptionsInit(this);

        SentryAndroid.init(this, sentryConfigInit);

        ConfigOptionsInit scopeCallback = new ConfigOptionsInit(this);
        Sentry.configureScope(scopeCallback);

        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionDispatcher(0, previousHandler));

        try {
            AuthHandler.init(this.getApplicationContext());
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
}
