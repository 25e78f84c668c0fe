package com.google.android.gms.internal.ads;

/**
 * Stand-in for a serialized key or parameters (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class r02 {
}
