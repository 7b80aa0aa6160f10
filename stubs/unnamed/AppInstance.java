// Stand-in for Firebase's FirebaseApp (internals).
package unnamed;

public final class AppInstance {
    public AppOptions options;
    public boolean deleted;

    public void ensureNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
