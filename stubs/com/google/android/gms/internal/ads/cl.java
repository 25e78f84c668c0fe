package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads object built with a kind.
 */
public class cl {
    public final int kind;

    public cl(int kind) {
        this.kind = kind;
    }
}
