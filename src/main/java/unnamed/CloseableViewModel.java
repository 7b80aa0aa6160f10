/*
 * Closes the resources in its CloseableTracker and then calls the onCleared hook that subclasses
 * override.
 */
package unnamed;

import java.util.Iterator;

public abstract class CloseableViewModel {
    public final CloseableTracker closeableTracker = new CloseableTracker();

    public final void closeResources() {
        CloseableTracker tracker = this.closeableTracker;
        // Setting cleared before closing stops a second call from closing things twice. onCleared
        // still runs on each call.
        if (tracker != null && !tracker.cleared) {
            tracker.cleared = true;
            synchronized (tracker.lock) {
                Iterator iterator = tracker.keyedCloseables.values().iterator();
                while (iterator.hasNext()) {
                    CloseableTracker.close((AutoCloseable) iterator.next());
                }
                Iterator iterator2 = tracker.closeables.iterator();
                while (iterator2.hasNext()) {
                    CloseableTracker.close((AutoCloseable) iterator2.next());
                }
                // Only the unkeyed list is emptied; the keyed map is closed but keeps its entries.
                tracker.closeables.clear();
            }
        }
        onCleared();
    }

    public void onCleared() {
    }
}
