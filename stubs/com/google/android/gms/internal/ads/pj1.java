package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads receiver of a result record.
 */
public interface pj1 {
    void a(kj1 result);
}
