package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * The result of a background load: it can be cancelled, waited for and read.
 */
public interface CancellableFuture<T> {
    void cancel();

    boolean isCancelled();

    // Waits for the load to end; null when it was cancelled or failed.
    T get();

    void await();
}
