/*
 * Binder interface for reading the advertising identifier and for reading or setting its
 * limit-ad-tracking flag.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdentifierService extends IInterface {
    String getId() throws RemoteException;
    boolean isLimitAdTrackingEnabled() throws RemoteException;
    boolean setLimitAdTracking(boolean z) throws RemoteException;
}
