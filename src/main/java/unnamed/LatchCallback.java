/*
 * Adapts one object to four task callback interfaces, each of which only counts the latch down, so
 * a waiting thread is released by any outcome.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback implements SuccessCallback, ErrorCallback, CancelCallback, CompletionCallback
{
    public final CountDownLatch latch;
    
    /**
     * With a shared latch of count n, n callbacks from any mix of outcomes are needed before
     * waiters proceed.
     */
    public LatchCallback(final CountDownLatch latch) {
        this.latch = latch;
    }
    
    public LatchCallback() {
        this.latch = new CountDownLatch(1);
    }
    
    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }
    
    @Override
    public final void onError(final Exception ex) {
        this.latch.countDown();
    }
    
    @Override
    public final void onResult(final TaskResult taskResult) {
        this.latch.countDown();
    }
    
    @Override
    public final void onSuccess(final Object o) {
        this.latch.countDown();
    }
}
