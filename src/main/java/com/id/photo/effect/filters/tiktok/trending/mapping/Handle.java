package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * Identity of a media item; its text form is the item's path.
 */
public class Handle {
    public final String path;

    public Handle(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
