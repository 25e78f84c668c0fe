/*
 * Wraps an IBinder under the IDynamiteLoader descriptor passed to the superclass. Each method
 * builds a Parcel from x() and writes its arguments in declaration order, with wrappers going
 * through g_2.c. It passes the Parcel to o with a fixed numeric code and hands o's result to a_2.d
 * to get an ObjectWrapper. The methods share no state beyond the binder, may be called in any
 * order, and each may throw RemoteException.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public final class DynamiteLoaderProxy extends com.google.android.gms.internal.common.a_2 {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }


    /**
     * Writes the wrapper, string, int and second wrapper under code 8. The order must match what
     * the receiving side of the interface reads.
     */
    public final ObjectWrapper createModuleContextWithFallback(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.g_2.c(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        com.google.android.gms.internal.common.g_2.c(data, otherWrapper);
        return com.google.android.gms.ads.internal.client.a_2.d(o(8, data));
    }

    /**
     * Uses the same argument layout as getModuleContext below. Only the code, 4 here and 2 there,
     * tells the two calls apart.
     */
    public final ObjectWrapper getModuleVersion(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.g_2.c(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        return com.google.android.gms.ads.internal.client.a_2.d(o(4, data));
    }

    /**
     * The boolean travels as int 1 or 0, followed by the long, under code 7.
     */
    public final ObjectWrapper createModuleContextWithTimestamp(ObjectWrapper objectWrapper, String str, boolean flag, long timestamp) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.g_2.c(data, objectWrapper);
        data.writeString(str);
        data.writeInt(flag ? 1 : 0);
        data.writeLong(timestamp);
        return com.google.android.gms.ads.internal.client.a_2.d(o(7, data));
    }

    public final ObjectWrapper getModuleContext(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = x();
        com.google.android.gms.internal.common.g_2.c(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        return com.google.android.gms.ads.internal.client.a_2.d(o(2, data));
    }
}
