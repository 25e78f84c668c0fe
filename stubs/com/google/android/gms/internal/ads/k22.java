package com.google.android.gms.internal.ads;

/**
 * Stand-in for the AES-CMAC key proto (shaded Tink crypto bundled in Google Mobile Ads). No protobuf runtime is here, so parsing
 * always reports invalid data.
 */
public class k22 {
    public static k22 C(Object bytes, m62 registry) throws zzgwy {
        throw new zzgwy("protobuf parsing is not available");
    }

    public int z() {
        return 0;
    }

    public KeyValue E() {
        return new KeyValue();
    }

    public Params D() {
        return new Params();
    }

    public static class KeyValue {
        public byte[] bytes = new byte[0];

        public int zzd() {
            return bytes.length;
        }

        public byte[] zzA() {
            return bytes;
        }
    }

    public static class Params {
        public int z() {
            return 0;
        }
    }
}
