package unnamed;

/**
 * One ConfirmController job, run on its own thread: 0 loads the pending request, 1 cancels it,
 * 2 confirms it.
 */
public final class ControllerTask implements Runnable {
    public final ConfirmController controller;
    public final int task;

    public ControllerTask(ConfirmController controller, int task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0:
                controller.onAuthRequest(TalnoNo.getInitializedInstance().getPendingAuthRequest());
                break;
            case 1:
                controller.cancel();
                break;
            default:
                controller.confirm();
                break;
        }
    }
}
