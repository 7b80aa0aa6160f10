/*
 * Parcelable holding eight immutable settings values, written as an object of numbered fields
 * whose ids 1 to 8 follow declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends ParcelableBase {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new IndexedParcelCreator(18);

    public final int versionCode;

    public final int width;

    public final int height;

    public final int depth;

    public final int rotation;

    public final int quality;

    public final boolean enabled;

    public final String label;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that finishObject needs to close the object, so
        // every field write must happen between the two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each int field gets a header with its id and 4 before the writeInt call; the boolean is
        // stored the same way, as 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.height);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.depth);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.rotation);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.quality);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // The label uses writeString with id 8 and no separate header call.
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.finishObject(parcel, start);
    }

    public SettingsParcel(int versionCode, int width, int height, int depth, int rotation, int quality, boolean enabled, String label) {
        this.versionCode = versionCode;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.rotation = rotation;
        this.quality = quality;
        this.enabled = enabled;
        this.label = label;
    }
}
