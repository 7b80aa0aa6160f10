package unnamed;

import android.content.Context;

import io.sentry.IScope;
import io.sentry.Sentry;
import io.sentry.ScopeCallback;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Sentry's settings for the app: no DSN, so nothing is sent; the scope carries the app's package.
 */
public final class ConfigOptionsInit implements Sentry.OptionsConfiguration<SentryAndroidOptions>, ScopeCallback {
    public final Context context;

    public ConfigOptionsInit(Context context) {
        this.context = context;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
        options.setDsn("");
    }

    @Override
    public void run(IScope scope) {
        scope.setTag("package", context.getPackageName());
    }
}
