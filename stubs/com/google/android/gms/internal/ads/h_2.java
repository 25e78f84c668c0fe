package com.google.android.gms.internal.ads;

/**
 * Stand-in for the secret-bytes wrapper (shaded Tink crypto bundled in Google Mobile Ads) (passed through here).
 */
public class h_2 {
    public static Object g(byte[] bytes) {
        return bytes;
    }
}
