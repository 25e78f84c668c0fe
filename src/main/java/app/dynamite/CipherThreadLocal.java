/*
 * Per-thread value holder chosen by type. Type 0 starts each thread at Long 0. Any other type
 * gives each thread its own AES/GCM/NoPadding Cipher, and a GeneralSecurityException is rethrown
 * as IllegalStateException.
 */
package app.dynamite;

import com.google.android.gms.internal.ads.d52;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {
    public final int type;

    public CipherThreadLocal(int type) {
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        switch (type) {
            case 0:
                return Long.valueOf(0L);

            default:
                try {
                    return (Cipher) d52.b.a.zza_3("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
        }
    }

}
