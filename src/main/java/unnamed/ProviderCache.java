/*
 * Shared lookup of provider entries, keyed by name and sample rate. A key with no entry gives
 * null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ProviderCache {
    public static final ProviderCache instance = new ProviderCache();
    public final Map<ProviderKey, ProviderEntry> entries = Collections.emptyMap();

    public final ProviderEntry findEntry(ProviderName name, int sampleRate) {
        ProviderKey key = new ProviderKey(name, sampleRate);
        return entries.get(key);
    }
}
