/*
 * On completion, rebuilds the capture pipeline of its CaptureUseCase from the name, tag, request
 * and callbacks captured at construction. Nothing happens if the use case no longer has a camera.
 */
package unnamed;

import java.util.HashSet;

public final class ConfigureSessionCallback implements CompletionListener {
    public ConfigureSessionCallback(CaptureUseCase owner, String name, String tag, RequestConfig request, ResultCallback successCallback, ResultCallback errorCallback) {
        this.owner = owner;
        this.name = name;
        this.tag = tag;
        this.request = request;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onComplete(CompletionEvent event) {
        CaptureUseCase owner = this.owner;
        if (owner.getCamera() != null) {
            // The old pipeline is cleared before the new one is created and applied as the session
            // config.
            owner.clearPipeline();
            ResultCallback success = this.successCallback;
            ResultCallback error = this.errorCallback;
            owner.updateSessionConfig(owner.createPipeline(this.name, this.tag, this.request, success, error));
            owner.notifyReset();
            StateNotifier notifier = owner.stateNotifier;
            notifier.getClass();
            // Observers are notified only after ThreadChecks.checkMainThread, and each one in the
            // notifier's set is notified once.
            ThreadChecks.checkMainThread();
            for (StateObserver observer : (HashSet<StateObserver>) notifier.observers) {
                notifier.notifyObserver(observer);
            }
        }
    }

    public final CaptureUseCase owner;
    public final RequestConfig request;
    public final ResultCallback successCallback;
    public final ResultCallback errorCallback;
    public final String tag;
    public final String name;
}
