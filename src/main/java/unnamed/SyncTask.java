package unnamed;

/**
 * The sync alarm's tick: tells the core that its interval has passed (request 100).
 */
public final class SyncTask implements Runnable {
    public final AuthServiceClient client;

    public SyncTask(AuthServiceClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        AuthServiceClient.requestWithType(100);
    }
}
