package com.google.android.gms.internal.ads;

/**
 * Stand-in for a registered parser (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class e02 {
}
