package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads object built with a kind.
 */
public class cd0 {
    public final int kind;

    public cd0(int kind) {
        this.kind = kind;
    }
}
