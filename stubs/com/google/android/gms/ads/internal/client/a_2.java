package com.google.android.gms.ads.internal.client;

import android.os.Parcel;

import app.dynamic.ObjectWrapper;

/**
 * Stand-in for Google Play services' reply reader: the object wrapper in a reply parcel, which is
 * then recycled.
 */
public class a_2 {
    public static ObjectWrapper d(Parcel reply) {
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
