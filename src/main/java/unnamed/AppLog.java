package unnamed;

import android.util.Log;

import java.util.ArrayDeque;

import io.sentry.Sentry;

/**
 * The app's log: each line goes to logcat and into a short buffer of recent lines; errors are also
 * reported to Sentry.
 */
public final class AppLog {
    public static final ArrayDeque<String> recentLines = new ArrayDeque<>();

    public static void log(String line) {
        Log.i("TalnoNo", line);
        synchronized (recentLines) {
            if (recentLines.size() == 200) {
                recentLines.removeFirst();
            }
            recentLines.addLast(System.currentTimeMillis() + " " + line);
        }
    }

    public static void error(Throwable error) {
        log(Log.getStackTraceString(error));
        Sentry.captureException(error);
    }

    public static String recent() {
        synchronized (recentLines) {
            return String.join("\n", recentLines);
        }
    }
}
