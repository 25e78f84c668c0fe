package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Google Mobile Ads listener paired with the executor it runs on.
 */
public class on0 {
    public final Object listener;
    public final Executor executor;

    public on0(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
