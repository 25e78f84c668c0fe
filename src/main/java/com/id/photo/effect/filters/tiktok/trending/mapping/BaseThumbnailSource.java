package com.id.photo.effect.filters.tiktok.trending.mapping;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A media item: its handle and the data version it was read at.
 */
public abstract class BaseThumbnailSource {
    public final Handle handle;
    public long version;

    public BaseThumbnailSource(Handle handle, long version) {
        this.handle = handle;
        this.version = version;
    }

    public static final AtomicLong versionCounter = new AtomicLong(0);

    // A version newer than any given out before.
    public static long nextVersion() {
        return versionCounter.incrementAndGet();
    }
}
