package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads feature flag; it is off here.
 */
public class pm {
    public static final pm a = new pm();

    public Object g() {
        return Boolean.FALSE;
    }
}
