/*
 * Bundles connection data in final fields and writes it into an Android Parcel as seven numbered
 * fields, header first, framed by a begin/finish header pair; CREATOR comes from CreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionDetails extends ParcelableBase {
   public static final Parcelable.Creator<ConnectionDetails> CREATOR = new CreatorFactory(20);
   public final ConnectionHeader header;
   public final String name;
   public final String label;
   public final StatusParcelable[] entries;
   public final ItemParcel[] items;
   public final String[] tags;
   public final ExtraParcel[] extras;

   /**
    * Keeps the given references, so the arrays are shared with the caller and later edits to them
    * show up in what gets written.
    */
   public ConnectionDetails(ConnectionHeader header, String name, String label, StatusParcelable[] entries, ItemParcel[] items, String[] tags, ExtraParcel[] extras) {
      this.header = header;
      this.name = name;
      this.label = label;
      this.entries = entries;
      this.items = items;
      this.tags = tags;
      this.extras = extras;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned position is handed to finishHeader once fields 1 to 7 are written, so every
      // field write has to happen between the two calls.
      int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeParcelable(parcel, 1, this.header, flags);
      ParcelWriter.writeString(parcel, 2, this.name);
      ParcelWriter.writeString(parcel, 3, this.label);
      ParcelWriter.writeTypedArray(parcel, 4, this.entries, flags);
      ParcelWriter.writeTypedArray(parcel, 5, this.items, flags);
      ParcelWriter.writeStringArray(parcel, 6, this.tags);
      ParcelWriter.writeTypedArray(parcel, 7, this.extras, flags);
      ParcelWriter.finishHeader(parcel, headerPosition);
   }
}
