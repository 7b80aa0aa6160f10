/*
 * Future that combines a list of ObservableFutures into one future whose value is a List of their
 * results. The constructor fills one null slot for each input and starts the pending count at the
 * number of inputs. It also registers a listener on every input that carries that input's index.
 * get() waits on each input in turn before reading the combined delegate. cancel() cancels every
 * input before the combined future.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedListenableFuture implements ObservableFuture {
    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.future.delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // The inputs are cancelled first, then the combined future; a null futures list skips that
        // step.
        ArrayList futures = this.futures;
        if (futures != null) {
            for (ObservableFuture pending : (ArrayList<ObservableFuture>) futures) {
                pending.cancel(mayInterrupt);
            }
        }
        return this.future.cancel(mayInterrupt);
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // The timed get goes straight to the delegate without first waiting on each input.
        return (List) this.future.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.delegate.isDone();
    }

    @Override
    public final Object get() {
        try {
            ArrayList futures = this.futures;
            // The per-input wait is skipped once the combined future is done or futures is null.
            if (futures != null && !this.isDone()) {
                Iterator iterator = futures.iterator();
                // Wait for every input; with failOnError the first failure ends the wait
                outer:
                while (iterator.hasNext()) {
                    Future pending = (ObservableFuture) iterator.next();
                    while (!pending.isDone()) {
                        try {
                            // Input failures are only used to end this wait; the delegate.get()
                            // below reports the combined outcome. Errors and interrupts are
                            // rethrown at once.
                            pending.get();
                        } catch (Error e) {
                            throw e;
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (Throwable e) {
                            if (this.failOnError) {
                                break outer;
                            }
                        }
                    }
                }
            }
            // The result list comes from the delegate, not from the results field directly.
            return (List) this.future.delegate.get();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public CombinedListenableFuture(ArrayList futures, boolean failOnError, BackgroundExecutor executor) {
        this.futures = futures;
        // Presizing results and adding one null for each input lets each result be stored at its
        // input's index.
        this.results = new ArrayList<>(futures.size());
        this.failOnError = failOnError;
        this.pendingCount = new AtomicInteger(futures.size());
        this.future = FutureFactory.create(new ImagePlane(25, this));
        this.addListener(new ClientOwner(12, this), Singletons.getPrimaryInstance());
        // With no inputs, the future completes at once with an empty list.
        if (this.futures.isEmpty()) {
            this.resultFuture.set(new ArrayList<>(this.results));
        } else {
            for (int i = 0; i < this.futures.size(); i++) {
                this.results.add(null);
            }
            ArrayList inputs = this.futures;
            for (int i = 0; i < inputs.size(); i++) {
                ObservableFuture input = (ObservableFuture) inputs.get(i);
                // Each input is given its position i, so results can arrive in any order; the
                // listeners run on the supplied executor.
                input.addListener(new IndexedTask(i, 4, this, input), executor);
            }
        }
    }

    public final AdapterFuture future;
    public ResultCompleter resultFuture;
    public final AtomicInteger pendingCount;
    public final boolean failOnError;
    public ArrayList futures;
    public ArrayList results;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
