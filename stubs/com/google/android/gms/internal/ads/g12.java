package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-CMAC proto serialization (shaded Tink crypto bundled in Google Mobile Ads): its output-prefix mapping
 * (passed through here).
 */
public class g12 {
    public static Object a(Object outputPrefix) {
        return outputPrefix;
    }
}
