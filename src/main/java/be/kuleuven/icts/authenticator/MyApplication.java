/*
 * On process start, creates the single shared TalnoNoHandler from the application context if none
 * exists yet. It then installs a ChainedExceptionHandler that receives whatever default handler
 * was installed before.
 */
package be.kuleuven.icts.authenticator;

import android.app.Application;
import android.content.Context;

import be.kuleuven.icts.authenticator.authentication.TalnoNoHandler;

import unnamed.ChainedExceptionHandler;

public class MyApplication extends Application
{
    public static final int DEFAULT_VALUE;

    @Override
    public void onCreate()
    {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        // The check and the creation share the class lock, so two threads cannot both create an
        // instance.
        synchronized (TalnoNoHandler.class)
        {
            if (TalnoNoHandler.instance == null)
                TalnoNoHandler.instance = new TalnoNoHandler(applicationContext.getApplicationContext());
        }

        // This is null when no default handler had been set.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(currentHandler));
    }

    static
    {
        DEFAULT_VALUE = 0;
    }
}
