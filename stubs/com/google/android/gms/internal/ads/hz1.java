package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads interface; no member is used.
 */
public interface hz1 {
}
