package com.google.android.gms.internal.ads;

/**
 * Stand-in for a parameters object (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class iv1 {
}
