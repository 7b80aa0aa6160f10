/*
 * Immutable request code, result code and Intent triple that writes itself as a framed object with
 * three numbered fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ParcelCreator(21);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public ResultParcel(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The two ints each get a 4-byte field header, while the Intent goes through
        // writeParcelable as field 3 with the caller's flags.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        int code = this.requestCode;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(code);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        ParcelWriter.writeParcelable(parcel, 3, this.data, i);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
