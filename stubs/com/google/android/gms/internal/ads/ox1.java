package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-GCM-SIV proto serialization (shaded Tink crypto bundled in Google Mobile Ads): its output-prefix mapping
 * (passed through here).
 */
public class ox1 {
    public static Object a(Object outputPrefix) {
        return outputPrefix;
    }
}
