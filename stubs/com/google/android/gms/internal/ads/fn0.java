package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads object with one action.
 */
public class fn0 {
    public void zzl() {
    }
}
