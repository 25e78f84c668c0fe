package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-GCM-SIV key format proto (shaded Tink crypto bundled in Google Mobile Ads). No protobuf runtime is here, so
 * parsing always reports invalid data.
 */
public class n32 {
    public static n32 D(Object bytes, m62 registry) throws zzgwy {
        throw new zzgwy("protobuf parsing is not available");
    }

    public int A() {
        return 0;
    }

    public int z() {
        return 0;
    }
}
