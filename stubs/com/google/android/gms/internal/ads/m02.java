package com.google.android.gms.internal.ads;

/**
 * Stand-in for a serialized key record (shaded Tink crypto bundled in Google Mobile Ads): type URL, key bytes, output prefix, id.
 */
public class m02 extends r02 {
    public String a;
    public Object c;
    public Object e;
    public Integer f;
}
