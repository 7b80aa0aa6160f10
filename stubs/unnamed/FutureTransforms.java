// Stand-in for CameraX's Futures.transformAsync: the future of the function's future.
package unnamed;

import java.util.concurrent.Executor;

public final class FutureTransforms {
    public static ResultFuture transform(ProviderFuture input, TransformFunction function, Executor executor) {
        ResultFuture result = new ResultFuture();
        input.thenComposeAsync(function::apply, executor).whenComplete((value, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                result.complete(value);
            }
        });
        return result;
    }
}
