package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the bundled media player's extension-constructor supplier: the constructor of an
 * optional extension class, or ClassNotFoundException when it is absent.
 */
public interface o0_2 {
    Constructor zza() throws ClassNotFoundException;
}
