/*
 * Wraps the platform back-invocation API, building a callback around a BackAction and registering
 * or unregistering it with a dispatcher at a given priority.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class OnBackInvokedHelper {
    public static final OnBackInvokedHelper INSTANCE = new OnBackInvokedHelper();

    public final OnBackInvokedCallback createCallback(BackAction onBackInvoked) {
        return new BackCallbackWrapper(1, onBackInvoked);
    }

    /**
     * Dispatcher and callback are typed Object and cast here, so passing anything other than an
     * OnBackInvokedDispatcher and an OnBackInvokedCallback throws ClassCastException.
     */
    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher)
                .registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher)
                .unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
