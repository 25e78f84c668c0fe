package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bitmaps the GL gallery screens keep between frames; flushed when a host pauses.
 */
public class ImageCacheManager {
    public static final ImageCacheManager sharedCache = new ImageCacheManager();

    public final Map<String, Bitmap> bitmaps = new LinkedHashMap<>();

    public synchronized void flush() {
        bitmaps.clear();
    }
}
