/*
 * Builds Parcels the same way as the IDynamiteLoader wrapper, but is bound to the
 * IDynamiteLoaderV2 descriptor. Both methods write a wrapper, a string, an int and a second
 * wrapper in that order.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public final class DynamiteLoaderV2Proxy extends com.google.android.gms.internal.common.a_2 {

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }


    /**
     * Has the same argument layout as getModuleContextV2. The two differ only in the code passed
     * to o, 3 here and 2 there.
     */
    public final ObjectWrapper createModuleContextV2(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.g_2.c(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        com.google.android.gms.internal.common.g_2.c(data, otherWrapper);
        return com.google.android.gms.ads.internal.client.a_2.d(o(3, data));
    }

    public final ObjectWrapper getModuleContextV2(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.g_2.c(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        com.google.android.gms.internal.common.g_2.c(data, otherWrapper);
        return com.google.android.gms.ads.internal.client.a_2.d(o(2, data));
    }
}
