/*
 * Immutable value pairing a key type with a feature type. equals compares both parts with
 * Equality.equal, hashCode hashes the same two parts through Arrays.hashCode, which accepts null
 * elements, and toString lists key, then feature, under their names.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {
  public final KeyType key;
  public final FeatureType feature;

  public FeatureKey(KeyType key, FeatureType feature) {
    this.key = key;
    this.feature = feature;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || !(o instanceof FeatureKey)) {
      return false;
    }
    FeatureKey other = (FeatureKey) o;
    return Equality.equal(this.key, other.key)
        && Equality.equal(this.feature, other.feature);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {key, feature});
  }

  @Override
  public final String toString() {
    ToStringHelper helper = new ToStringHelper(this);
    helper.add(this.key, "key");
    helper.add(this.feature, "feature");
    return helper.toString();
  }
}
