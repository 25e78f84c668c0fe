package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-CMAC parameters (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class f12 {
}
