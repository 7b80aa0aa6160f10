package unnamed;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleRunnable implements Runnable {
    public LifecycleRunnable(AppController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * Action 0 registers a lifecycle observer and ignores any failure; any other action sends
     * request type 502.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                AppController owner = this.owner;
                owner.getClass();
                try {
                    ProcessLifecycleOwner.V.S.a(new AppLifecycleObserver(0, owner));
                } catch (Exception e) {
                }
                return;
            }
            default: {
                AppController owner = this.owner;
                owner.getClass();
                try {
                    owner.core.getClass();
                    AuthServiceClient.requestWithType(502);
                } catch (Exception e) {
                    // The failure is broadcast as an ErrorNotifyEvent with code 17 instead of
                    // being thrown, since nothing would catch it from a Runnable.
                    AppException error = new AppException(17, e);
                    owner.activityTracker.getClass();
                    ErrorNotifyEvent event = new ErrorNotifyEvent();
                    event.error = error;
                    AppController.getInstance().notifyListeners(event);
                }
                return;
            }
        }
    }

    public final int action;
    public final AppController owner;
}
