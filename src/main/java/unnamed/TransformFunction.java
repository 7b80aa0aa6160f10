package unnamed;

/**
 * Kind 18: the provider future's step that applies a function and gives its value as a done future.
 */
public final class TransformFunction {
    public final int kind;
    public final ActionCallback function;

    public TransformFunction(int kind, ActionCallback function) {
        this.kind = kind;
        this.function = function;
    }

    public final ProviderFuture apply(Object input) {
        ProviderFuture future = new ProviderFuture();
        future.complete(function.apply(input));
        return future;
    }
}
