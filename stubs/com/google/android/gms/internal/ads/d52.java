package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Stand-in for the crypto engine factory bundled in Google Mobile Ads: its cipher factory gives a
 * JCE Cipher for a transformation.
 */
public class d52 {
    public static class b {
        public static final b a = new b();

        public Object zza_3(String transformation) throws GeneralSecurityException {
            return Cipher.getInstance(transformation);
        }
    }
}
