/*
 * Passes frames to analyze one at a time while active, holding only the newest frame that arrives
 * during an analysis; the frame fields change only under lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SnapshotQueue extends FrameAnalyzerBase {
    public final Object lock = new Object();

    /**
     * Latest frame waiting behind the pending one; replacing or clearing it closes the old frame.
     */
    public Frame current;
    public PendingFrame pending;
    public final Executor executor;

    public SnapshotQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final Frame toSnapshot(FrameSource source) {
        return source.acquireFrame();
    }

    @Override
    public final void closeCurrent() {
        synchronized (this.lock) {
            if (this.current != null) {
                this.current.close();
                this.current = null;
            }
        }
    }

    @Override
    public final void submitSnapshot(Frame snapshot) {
        synchronized (this.lock) {
            if (this.active) {
                if (this.pending != null) {
                    Frame oldCurrent = this.pending.frame;
                    // Frames not newer than the one under analysis are closed at once; a newer one
                    // displaces and closes the waiting frame.
                    if (snapshot.getInfo().getTimestamp() <= oldCurrent.getInfo().getTimestamp()) {
                        snapshot.close();
                    } else {
                        if (this.current != null) {
                            this.current.close();
                        }
                        this.current = snapshot;
                    }
                } else {
                    this.pending = new PendingFrame(snapshot, this);
                    ResultFuture hFuture = analyze(this.pending);
                    // The completion listener runs IndexedAction 21 with the pending frame on the
                    // primary shared executor.
                    hFuture.addListener(new FutureListenerTask(hFuture, 0, new IndexedAction(21, this.pending)), Singletons.getPrimaryInstance());
                }
            } else {
                // Frames arriving while inactive are closed immediately.
                snapshot.close();
            }
        }
    }
}
