package unnamed;

import java.util.HashMap;

/**
 * Pending calls keyed by session id and request id. A new version of a session drops its entries.
 */
public final class PendingCalls {
    public final int kind;
    public final HashMap<CacheKey, Object> cache = new HashMap<>();

    public PendingCalls(int kind) {
        this.kind = kind;
    }

    public void updateVersion(int version) {
        synchronized (cache) {
            cache.keySet().removeIf(key -> key.version == version);
        }
    }
}
