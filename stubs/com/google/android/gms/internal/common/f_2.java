package com.google.android.gms.internal.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' binder stub base: a Binder registered under the given
 * interface descriptor.
 */
public class f_2 extends Binder implements IInterface {
    public f_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
