package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads class; the app only constructs it.
 */
public class ox {
}
