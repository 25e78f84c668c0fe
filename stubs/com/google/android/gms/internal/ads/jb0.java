package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads object built with a kind.
 */
public class jb0 {
    public final int kind;

    public jb0(int kind) {
        this.kind = kind;
    }
}
