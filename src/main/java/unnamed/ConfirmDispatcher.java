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
        ConfirmActivity act = this.activity;
        // Type 0 expects a String error message, and any other type expects a Boolean result.
        switch (type) {
            case 0:
                String str = (String) value;
                // Null or empty messages are ignored. Otherwise the error is shown and controller
                // task 1 starts on a new thread.
                if (str == null || str.isEmpty()) {
                    return;
                }
                ErrorReporter.show(act, str);
                ConfirmController controller = act.controller;
                controller.getClass();
                new Thread(new ControllerTask(controller, 1)).start();
                break;
            default:
                // A null value throws NullPointerException on unboxing, and false leaves the
                // activity open.
                boolean isSuccess = (Boolean) value;
                act.getClass();
                if (isSuccess) {
                    act.finish();
                }
                break;
        }
    }
}
