/*
 * Runs a job chosen by kind: 0 reloads the main view model's pages, 2 runs IndexedRunnable 26 on
 * the app instance, and any other kind does nothing.
 */
package unnamed;

public final class BackgroundTask implements Runnable {
    public final MainViewModel viewModel;
    public final int kind;

    public BackgroundTask(MainViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                viewModel.reloadPages();
                break;
            case 2:
                new IndexedRunnable(26, new TalnoNo[]{TalnoNo.getInitializedInstance()}).run();
                break;
        }
    }
}
