/*
 * Thread named "fonts-androidx" that runs its Runnable at priority 10,
 * Process.THREAD_PRIORITY_BACKGROUND.
 */
package unnamed;

public final class PriorityThread extends Thread {
    @Override
    public final void run() {
        // setThreadPriority applies to the calling thread, so it must run inside run() on the new
        // thread.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
    
    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }
    
    public final int priority;
}
