package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads result record: it takes the error and the success flag.
 */
public class kj1 {
    public Throwable error;
    public boolean success;

    public void e(Throwable thr) {
        this.error = thr;
    }

    public void zzf(boolean success) {
        this.success = success;
    }
}
