package com.id.photo.effect.filters.tiktok.trending.mapping;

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
}
