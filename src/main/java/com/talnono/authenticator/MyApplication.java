package com.talnono.authenticator;

import android.app.Application;

import io.sentry.H0;
import io.sentry.ISentryLifecycleToken;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.W;
import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.F;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.f;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionCallback;
import unnamed.AppLog;
import unnamed.ConfigOptionsInit;
import unnamed.StartupInitializer;
import unnamed.UncaughtExceptionDispatcher;

public class MyApplication extends Application {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();


        ConfigOptionsInit sentryConfigInit = new ConfigOptionsInit(this);

        AndroidLogger sentryExceptionThrower = new AndroidLogger();
        // The try-with-resources block closes the lifecycle token on every exit path.
        try (ISentryLifecycleToken sentryRuntime = SentryAndroid.b.a()) {
            Sentry.d(new H0(5), new f(sentryExceptionThrower, this, sentryConfigInit));

            W authHub = Sentry.c();
            if (((Boolean) F.b.a()).booleanValue()) {

                if (authHub.j().isEnableAutoSessionTracking()) {
                    AtomicBoolean sessionModeState = new AtomicBoolean(false);

                    authHub.p(new ActionCallback(29, sessionModeState));

                    // A session is started here only when the callback left the flag false.
                    if (!sessionModeState.get()) {
                        authHub.h();
                    }
                }

                authHub.j().getReplayController().getClass();
            }
        } catch (IllegalAccessException e) {
            // Reflection failures during init are rethrown, so the app stops at startup instead of
            // running without crash reporting.
            sentryExceptionThrower.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        } catch (InstantiationException e) {
            sentryExceptionThrower.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        } catch (NoSuchMethodException e) {
            sentryExceptionThrower.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        } catch (InvocationTargetException e) {
            sentryExceptionThrower.log(SentryLevel.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        }

        // A second config initializer is applied to the hub after init has finished.
        ConfigOptionsInit sentryConfigInitVar = new ConfigOptionsInit(this);
        W anotherAuthHub = Sentry.c();
        anotherAuthHub.q(sentryConfigInitVar);

        final Thread.UncaughtExceptionHandler mExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is passed to the new dispatcher rather than dropped.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionDispatcher(0, mExceptionHandler));

        try {
            // A startup initialization failure is logged and does not stop the application.
            StartupInitializer.initialize(this.getApplicationContext());
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
}
