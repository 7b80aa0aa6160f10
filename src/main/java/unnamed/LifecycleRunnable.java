/*
 * Runnable that does one of two start-up tasks on its TalnoNo owner. Action 0 registers an
 * AppLifecycleObserver on the process lifecycle. Any other action sends request type 502 and turns
 * a failure into a broadcast ErrorNotifyEvent.
 */
package unnamed;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleRunnable implements Runnable {
    public LifecycleRunnable(TalnoNo owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                TalnoNo owner = this.owner;
                // getClass() acts only as a null check on owner.
                owner.getClass();
                try {
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(0, owner));
                } catch (Exception e) {
                }
                return;
            }
            default: {
                TalnoNo owner = this.owner;
                owner.getClass();
                try {
                    owner.core.getClass();
                    AuthServiceClient.requestWithType(502);
                } catch (Exception e) {
                    // The failure is wrapped as AppException(17) with the original cause and sent
                    // to listeners instead of being thrown.
                    AppException error = new AppException(17, e);
                    owner.activityTracker.getClass();
                    ErrorNotifyEvent event = new ErrorNotifyEvent();
                    event.error = error;
                    TalnoNo.getInstance().notifyListeners(event);
                }
                return;
            }
        }
    }

    public final int action;
    public final TalnoNo owner;
}
