package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-GCM-SIV parameters builder (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class cp0 {
    public int keySize;
    public Object c;

    public void b(int keySize) {
        this.keySize = keySize;
    }

    public iv1 e() {
        return new iv1();
    }
}
