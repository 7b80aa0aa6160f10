/*
 * Parcelable pair of an int code and a message string, written as one bracketed block: the code
 * goes under id 1, after a header of size 4, and the message goes under id 2 through writeString.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelable extends ParcelBase {
  public static final Parcelable.Creator<StatusParcelable> CREATOR =
      new ParcelCreator(28);

  public final int code;
  public final String message;

  public StatusParcelable(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int base = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(this.code);
    ParcelWriter.writeString(dest, 2, this.message);
    ParcelWriter.finishHeader(dest, base);
  }
}
