package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads callback that takes one value.
 */
public interface fh2 {
    void zza(Object value);
}
