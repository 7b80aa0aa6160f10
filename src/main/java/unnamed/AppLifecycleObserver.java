package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Coming to the foreground asks the core for its messages (request 502) when the setting is on.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final TalnoNo owner;

    public AppLifecycleObserver(int kind, TalnoNo owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        if (owner.retrieveOnForeground) {
            new Thread(new LifecycleRunnable(owner, 1)).start();
        }
    }
}
