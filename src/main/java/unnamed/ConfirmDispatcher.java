/*
 * Observes values for the confirm screen. Type 0 treats a value as an error message: it shows the
 * message and starts a controller task on a new thread. Any other type treats the value as a
 * success flag and finishes the activity when it is true.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.talnono.authenticator.authentication.ConfirmActivity;

public final class ConfirmDispatcher implements Observer<Object> {
    public final int type;
    public final ConfirmActivity activity;

    public ConfirmDispatcher(ConfirmActivity confirmActivity, int dispatcherIndex) {
        this.type = dispatcherIndex;
        this.activity = confirmActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                String message = (String) value;
                if (message == null || message.isEmpty()) {
                    return;
                }
                ErrorReporter.show(activity, message);
                ConfirmController controller = activity.controller;
                new Thread(new ControllerTask(controller, 1)).start();
                break;
            default:
                // Unboxing throws if a null value arrives.
                boolean isSuccess = (Boolean) value;
                if (isSuccess) {
                    activity.finish();
                }
                break;
        }
    }
}
