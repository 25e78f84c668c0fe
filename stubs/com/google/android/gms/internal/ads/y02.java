package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-CMAC key builder (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class y02 {
    public f12 a;
    public Object b;
    public Integer c;

    public hh a() {
        return new hh();
    }
}
