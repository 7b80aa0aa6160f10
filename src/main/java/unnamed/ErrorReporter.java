package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talnono.authenticator.R;

/**
 * Shows messages as toasts on the main thread; a new one replaces the one on screen.
 */
public final class ErrorReporter {
    public static Toast toast;

    public static void show(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(context.getApplicationContext(), 11, text));
    }

    public static void showMessage(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showError(Context context, AppException error) {
        show(context, error instanceof InvalidLinkException ? context.getString(R.string.message_invalid_link) : error.getMessage());
    }
}
