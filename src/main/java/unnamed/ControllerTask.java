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
        ConfirmController c = controller;
        switch (task) {
            case 0:
                c.onAuthRequest(TalnoNo.getInitializedInstance().getPendingAuthRequest());
                break;
            case 1:
                c.cancel();
                break;
            default:
                c.confirm();
                break;
        }
    }
}
