/*
 * Saved view state that appends one checked flag after the parent's data; writeToParcel and the
 * parcel constructor must keep that order for the flag to read back correctly.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedCheckState extends SavedStateBase {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new StateCreator(4);
    public boolean checked;

    public SavedCheckState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedCheckState.class.getClassLoader();
        }
        // Read as an int: 1 means checked, and any other value means unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedCheckState(Parcelable parcelable) {
        super(parcelable);
    }
}
