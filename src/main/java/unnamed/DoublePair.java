/*
 * Immutable latitude/longitude pair that serializes itself as a framed object with two numbered
 * double fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DoublePair extends ParcelableBase {
    public static final Parcelable.Creator<DoublePair> CREATOR = new TypedParcelCreator(23);
    public final double latitude;
    public final double longitude;

    public DoublePair(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each field gets a header with its number and byte size (8 for a double) before its
        // value; finishObject closes the frame opened at headerPosition.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        double lat = this.latitude;
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeDouble(lat);
        double lng = this.longitude;
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(lng);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
