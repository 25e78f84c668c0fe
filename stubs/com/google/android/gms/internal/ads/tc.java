package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal utility class of the Google Mobile Ads SDK (not available here): the
 * GL gallery host builds one with a capacity and never uses it.
 */
public class tc {
    public final int capacity;

    public tc(int capacity) {
        this.capacity = capacity;
    }
}
