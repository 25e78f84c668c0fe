/*
 * Exposes a native free call taking an int pointer, with the detector library loaded on first use.
 */
package com.renlarex.jdk.jni;

import androidx.core.util.AppUtil;

import nativelib.LibraryLoader;

public class NativeJNI {
    static {
        LibraryLoader.load(AppUtil.detectorLibrary);
    }

    public static native void free(int pointer);
}
