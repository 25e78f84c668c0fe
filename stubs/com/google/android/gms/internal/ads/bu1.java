package com.google.android.gms.internal.ads;

/**
 * Stand-in for the future callback interface bundled in Google Mobile Ads (failure, success).
 */
public interface bu1 {
    void zza(Throwable thr);

    void zzb(Object result);
}
