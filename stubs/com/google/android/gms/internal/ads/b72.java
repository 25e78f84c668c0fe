package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the parameters parser interface (shaded Tink crypto bundled in Google Mobile Ads).
 */
public interface b72 {
    iv1 i(r02 serialization) throws GeneralSecurityException;
}
