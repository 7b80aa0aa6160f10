/*
 * Holds the auth service client it was built with, and nothing more.
 */
package unnamed;

public final class SecureStorage {
    public final AuthServiceClient core;

    public SecureStorage(AuthServiceClient core) {
        this.core = core;
    }
}
