/*
 * Map key made of a version and the contents of an id array. Equals and hashCode compare the
 * bytes, so separate arrays with equal bytes match; changing the id after insertion changes the
 * hash.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey {
    public final int version;
    public final byte[] id;

    public CacheKey(int version, byte[] id) {
        this.version = version;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && ((CacheKey) other).version == version && Arrays.equals(((CacheKey) other).id, id);
    }

    @Override
    public int hashCode() {
        return 31 * version + Arrays.hashCode(id);
    }
}
