/*
 * Collects captured frame bitmaps, in call order, in one static list shared by the whole process.
 */
package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Keeps the frames of a GIF capture.
 */
public class CaptureCache {
    public static final ArrayList<Bitmap> frames = new ArrayList<>();

    /**
     * Appends to the end, so frames keep capture order; the same bitmap added twice appears twice.
     */
    public static void putBitmap(Context context, Bitmap bitmap) {
        frames.add(bitmap);
    }
}
