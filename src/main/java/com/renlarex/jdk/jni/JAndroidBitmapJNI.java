/*
 * Native conversions between an Android Bitmap and a JBitmap in both directions; the native
 * library loads on first use of the class.
 */
package com.renlarex.jdk.jni;

import android.graphics.Bitmap;

import androidx.core.util.AppUtil;

import com.renlarex.jdk.datastruct.JBitmap;

import nativelib.LibraryLoader;

public class JAndroidBitmapJNI {
    static {
        LibraryLoader.load(AppUtil.detectorLibrary);
    }

    public static native int convert(Bitmap bitmap, JBitmap jBitmap);

    public static native int convert(JBitmap jBitmap, Bitmap bitmap);
}
