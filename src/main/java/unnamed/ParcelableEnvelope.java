/*
 * A Parcelable with final fields for a version code, a ResultInfo and an AccountResponse.
 * writeToParcel writes them as fields 1 to 3 of one object block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEnvelope extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableEnvelope> CREATOR = new IndexedCreator(27);
    public final int versionCode;
    public final ResultInfo result;
    public final AccountResponse response;

    public ParcelableEnvelope(int versionCode, ResultInfo result, AccountResponse response) {
        this.versionCode = versionCode;
        this.result = result;
        this.response = response;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must reach finishObject so the block is closed around
        // all three fields.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.result, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.response, flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
