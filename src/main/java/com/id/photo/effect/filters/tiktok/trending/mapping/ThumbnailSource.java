package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyController2;

import grid.WorkerPool;

/**
 * Base for image sources. The defaults cover sources with no exif, rotation, subtitle, duration or
 * timestamp.
 */
public abstract class ThumbnailSource extends BaseThumbnailSource {

    public static int fullSize = 640;
    public static int thumbSize = 200;

    public ThumbnailSource(Handle handle, long timestamp) {
        super(handle, timestamp);
    }
    public static final BeautyController2 thumbCache = new BeautyController2(4, 200 * 1024);
    public abstract WorkerPool.Loader<BitmapRegionDecoder> loadRegionDecoder();
    public abstract WorkerPool.Loader<Bitmap> loadThumbnail(int targetSize);
    public abstract String getKey();

    public ExifInfo getExif() {
        return null; // By default, no exif is available
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public int getRotation() {
        return 0; // By default, no rotation is available
    }

    public String getSubtitle() {
        return null; // By default, no subtitle should be shown
    }

    public long getDuration() {
        return 0; // By default, no duration is available.
    }

    public long getTimestamp() {
        return 0; // By default, no timestamp is available.
    }

    /**
     * Returns an empty string, never null, when there is no path.
     */
    public String getPath() {
        return ""; // By default, return empty path
    }

    /**
     * point needs at least two entries.
     */
    public void resetPoint(double[] point) {
        point[0] = 0; point[1] = 0;
    }

    /**
     * Level 1 maps to fullSize (640) and level 2 to thumbSize (200). Any other level throws. Both
     * sizes are mutable statics, so changing them affects every later call.
     */
    public static int sizeForLevel(int level) {
        int size;
        switch(level) {
            case 1:
                size = fullSize;
                break;
            case 2:
                size = thumbSize;
                break;
            default:
                throw new RuntimeException("should only request thumb/microthumb from cache");
        }

        return size;
    }
}
