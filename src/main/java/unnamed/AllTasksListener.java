/*
 * Counts success, failure and cancellation callbacks from a fixed number of tasks and settles
 * completionSource once their sum reaches totalTasks. Each callback updates its counter under lock
 * and then calls checkCompletion, so counting and settling happen as one step.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener
    implements SuccessListener, ErrorCallback, CancelListener {

  public final Object lock = new Object();

  public final int totalTasks;
  public final TaskResult completionSource;

  public int successCount;
  public int failureCount;
  public int cancelCount;
  public Exception exception;
  public boolean hasCancelled;

  public AllTasksListener(
      int totalTasks,
      TaskResult completionSource) {
    this.totalTasks = totalTasks;
    this.completionSource = completionSource;
  }

  /**
   * A failure outranks a cancellation, which outranks success. With 3 tasks, one of each yields an
   * ExecutionException reading "1 out of 3 underlying tasks failed" that wraps the last error
   * seen. Callers must hold lock.
   */
  public final void checkCompletion() {
    if (successCount + failureCount + cancelCount == totalTasks) {
      if (exception != null) {
        completionSource.setException(
            new ExecutionException(
                failureCount + " out of " + totalTasks + " underlying tasks failed",
                exception));
      } else if (hasCancelled) {
        completionSource.setCancelled();
      } else {
        completionSource.setResult(null);
      }
    }
  }

  @Override
  public final void onCanceled() {
    synchronized (lock) {
      ++cancelCount;
      hasCancelled = true;
      checkCompletion();
    }
  }

  @Override
  public final void onSuccess(Object result) {
    synchronized (lock) {
      ++successCount;
      checkCompletion();
    }
  }

  @Override
  public final void onError(Exception e) {
    synchronized (lock) {
      ++failureCount;
      exception = e;
      checkCompletion();
    }
  }
}
