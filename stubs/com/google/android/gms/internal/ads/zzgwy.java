package com.google.android.gms.internal.ads;

import java.io.IOException;

/**
 * Stand-in for the invalid-protocol-buffer exception (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class zzgwy extends IOException {
    public zzgwy(String message) {
        super(message);
    }
}
