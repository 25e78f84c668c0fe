package com.android.gallery3d.filtershow.filters;

import android.graphics.Bitmap;

/**
 * The photo editor's exposure: each colour channel is scaled by 2^(value / 100), so the slider's
 * -100..100 runs from one stop darker to one stop brighter and 0 leaves the photo. Alpha stays.
 */
public class ImageFilterExposure {
    public void nativeApplyFilter(Bitmap bitmap, int width, int height, float value) {
        double gain = Math.pow(2, value / 100.0);
        int[] levels = new int[256];
        for (int v = 0; v < 256; v++) {
            levels[v] = (int) Math.min(255, Math.round(v * gain));
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000) | (levels[(c >> 16) & 0xff] << 16) | (levels[(c >> 8) & 0xff] << 8)
                    | levels[c & 0xff];
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
