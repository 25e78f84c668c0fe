package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the key parser interface (shaded Tink crypto bundled in Google Mobile Ads).
 */
public interface e72 {
    hh j(r02 serialization, okio.AccessToken access) throws GeneralSecurityException;
}
