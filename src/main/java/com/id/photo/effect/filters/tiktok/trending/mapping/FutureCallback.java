package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * Told once when a background load has ended, done or cancelled.
 */
public interface FutureCallback<T> {
    void onDone(CancellableFuture<T> future);
}
