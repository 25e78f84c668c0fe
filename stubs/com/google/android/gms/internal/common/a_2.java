package com.google.android.gms.internal.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' binder proxy base: it holds the remote binder and its
 * interface descriptor, starts a request parcel and sends a transaction.
 */
public class a_2 implements IInterface {
    public final IBinder a;
    public final String b;

    public a_2(IBinder iBinder, String descriptor) {
        this.a = iBinder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    // A request parcel that starts with the interface token.
    public final Parcel x() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    // Sends the transaction and returns the reply; the request parcel is recycled.
    public final Parcel o(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
