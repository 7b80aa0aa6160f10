/*
 * Parcelable holder of five settings, written as one bracketed block: beginHeader opens it, each
 * field follows under its own id from 1 to 5, and finishHeader closes it at the position that
 * beginHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends ParcelBase {
  public static final Parcelable.Creator<ParcelableConfig> CREATOR =
      new ParcelCreator(24);

  public final boolean enabled;
  public final byte[] payload;
  public final boolean marked;
  public final float scale;
  public final boolean visible;

  public ParcelableConfig(
      boolean enabled,
      byte[] payload,
      boolean marked,
      float scale,
      boolean visible) {
    this.enabled = enabled;
    this.payload = payload;
    this.marked = marked;
    this.scale = scale;
    this.visible = visible;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int base = ParcelWriter.beginHeader(dest, 20293);
    // Booleans are written as the ints 1 or 0, and the float as a single float, each after a
    // header giving its id and size 4. The payload is written through writeByteArray under id 2.
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(this.enabled ? 1 : 0);
    ParcelWriter.writeByteArray(dest, 2, this.payload);
    ParcelWriter.writeHeader(dest, 3, 4);
    dest.writeInt(this.marked ? 1 : 0);
    ParcelWriter.writeHeader(dest, 4, 4);
    dest.writeFloat(this.scale);
    ParcelWriter.writeHeader(dest, 5, 4);
    dest.writeInt(this.visible ? 1 : 0);
    ParcelWriter.finishHeader(dest, base);
  }
}
