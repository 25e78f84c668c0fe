/*
 * Client-side binder proxy for an advertising identifier service. Each call builds a request
 * through BaseProxy and sends it under a fixed transaction code that must match the remote side.
 * It then decodes one value from the reply and recycles that reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdentifierProxy extends BaseProxy implements AdIdentifierService {
    public AdIdentifierProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transact = transact(1, newRequestParcel());
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel transact = transact(6, newRequestParcel());
        // Booleans travel as ints, so any nonzero reply counts as true.
        boolean result = transact.readInt() != 0;
        transact.recycle();
        return result;
    }

    @Override
    public final boolean setLimitAdTracking(boolean z) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The flag follows the interface token as 1 for true or 0 for false.
        newRequestParcel.writeInt(z ? 1 : 0);
        Parcel transact = transact(2, newRequestParcel);
        boolean result = transact.readInt() != 0;
        transact.recycle();
        return result;
    }
}
