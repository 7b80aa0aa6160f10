/*
 * Completion listener with two behaviours picked by kind. Kind 0 reschedules work on a queue held
 * only weakly. Any other kind drops one reference from a shared state object, closes the state
 * when the last reference goes while it is closing, and forwards the completed task to that
 * state's listener.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTaskCallback implements CompletionListener {
    public final int kind;
    public final Object target;

    public WeakTaskCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // Kind 0 schedules work on a weakly held queue; any other kind releases one reference to shared state.
    @Override
    public final void onComplete(CompletedTask task) throws Exception {
        switch (kind) {
            case 0:
                SnapshotQueue snapshotQueue = (SnapshotQueue) ((WeakReference) ((WeakHolder) target).reference).get();
                // If the queue has been collected, nothing is scheduled for this task.
                if (snapshotQueue != null) {
                    TaggedRunnable runnable = new TaggedRunnable(25, snapshotQueue);
                    snapshotQueue.executor.execute(runnable);
                    return;
                }
                return;
            default:
                SharedState state = (SharedState) target;
                CompletionListener listener;
                synchronized (state.lock) {
                    int i = state.refCount - 1;
                    state.refCount = i;
                    // Closing waits for the count to reach 0: a refCount of 1 with closing set
                    // drops to 0 and closes, while a refCount of 2 drops to 1 and stays open.
                    if (state.closing && i == 0) {
                        state.close();
                    }
                    listener = (CompletionListener) state.listener;
                }
                // The listener is read under the lock but called after it is released, so its code
                // never runs while the lock is held.
                if (listener != null) {
                    listener.onComplete(task);
                }
                return;
        }
    }
}
