package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Bitmaps kept for reuse, by size, so labels and thumbnails need not allocate anew.
 */
public class BitmapPool {
    public static final BitmapPool instance = new BitmapPool();

    public final ArrayList<Bitmap> pool = new ArrayList<>();

    // A kept bitmap of this size, taken out of the pool, or null when there is none.
    public synchronized Bitmap get(int width, int height) {
        for (int i = pool.size() - 1; i >= 0; i--) {
            Bitmap bitmap = pool.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return pool.remove(i);
            }
        }
        return null;
    }
}
