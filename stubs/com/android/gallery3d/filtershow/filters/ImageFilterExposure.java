package com.android.gallery3d.filtershow.filters;

import android.graphics.Bitmap;

/**
 * Stand-in for the native exposure filter of the gallery's filter library (a JNI library this
 * build can't load): the bitmap is left as it is.
 */
public class ImageFilterExposure {
    public void nativeApplyFilter(Bitmap bitmap, int width, int height, float value) {
    }
}
