package com.google.android.gms.internal.common;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for Google Play services' parcel helper: writes an interface's binder, or null.
 */
public class g_2 {
    public static void c(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
