package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads class; the app constructs it and reads its animation clock.
 */
public class ox {
    /** Frame time in ms that animations read. */
    public static long v;

    /** Starts the animation clock at now and returns it. */
    public static long G() {
        v = android.os.SystemClock.uptimeMillis();
        return v;
    }
}
