package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-CMAC parameters builder (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class d12 {
    public int keySize;
    public int tagSize;
    public Object c;

    public void a(int keySize) {
        this.keySize = keySize;
    }

    public void b(int tagSize) {
        this.tagSize = tagSize;
    }

    public f12 c() {
        return new f12();
    }
}
