/*
 * Binder-side entry point for a remote call that creates a barcode scanner. asInterface gives
 * callers either a local implementation or a proxy, and onTransact decodes incoming calls and
 * passes them to the subclass's newBarcodeScanner.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BarcodeScannerCreatorStub extends BinderStubBase implements BarcodeScannerCreator {
    public BarcodeScannerCreatorStub(String descriptor) {
        super(descriptor);
    }

    public static BarcodeScannerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder returns its own implementation here, so calls skip parceling;
        // otherwise a proxy wraps the remote binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
        if (queryLocalInterface instanceof BarcodeScannerCreator) {
            return (BarcodeScannerCreator) queryLocalInterface;
        }
        return new BarcodeScannerCreatorProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled; any other code returns false, which reports it as
        // unknown.
        if (i != 1) {
            return false;
        }
        // Arguments are read in the order the caller writes them: the wrapped object binder, then
        // the typed options, after which the parcel must be fully consumed.
        WrappedObjectBinder wrapped = WrappedObjectStub.asInterface(parcel.readStrongBinder());
        ScannerOptionsParcel options = (ScannerOptionsParcel) ParcelReader.readTyped(parcel, ScannerOptionsParcel.CREATOR);
        ParcelReader.ensureFullyRead(parcel);
        BarcodeScannerBinder newBarcodeScanner = newBarcodeScanner(wrapped, options);
        // The no-exception marker precedes the reply binder, which is null when no scanner was
        // created.
        parcel2.writeNoException();
        if (newBarcodeScanner == null) {
            parcel2.writeStrongBinder(null);
        } else {
            parcel2.writeStrongBinder(((BinderStubBase) newBarcodeScanner).asBinder());
        }
        return true;
    }
}
