/*
 * Connects a completer to the wrapped future in one of two ways, chosen by type, and returns a
 * label that names the future.
 */
package unnamed;

public final class FutureTransformWrapper implements FutureResolver {
    public final int type;
    public final ListenableResult future;

    public FutureTransformWrapper(ListenableResult listenableFuture, int futureTransformerType) {
        this.type = futureTransformerType;
        this.future = listenableFuture;
    }

    @Override
    public final Object attachCompleter(FutureCompleter completer) {
        switch (type) {
            case 0:
                TaskRunnable runnable = new TaskRunnable(24, completer);
                TaskExecutor xc = Singletons.getPrimaryInstance();
                ListenableResult jk = this.future;
                // Type 0 runs a task on the primary executor when the future finishes, and that
                // task holds the completer.
                jk.addListener(runnable, xc);
                return "transformVoidFuture [" + jk + "]";
            default:
                TaskExecutor xc2 = Singletons.getPrimaryInstance();
                ListenableResult jk2 = this.future;
                // Any other type hands propagation to FutureTransforms, with the flag false, on
                // the primary executor.
                FutureTransforms.propagate(false, jk2, completer, xc2);
                return "nonCancellationPropagating[" + jk2 + "]";
        }
    }
}
