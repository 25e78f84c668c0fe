package com.google.android.gms.internal.ads;

/**
 * Stand-in for the protobuf extension registry (shaded Tink crypto bundled in Google Mobile Ads).
 */
public class m62 {
    public static final m62 c = new m62();
}
