package com.google.android.gms.internal.ads;

/**
 * Stand-in for a key object (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class hh {
}
