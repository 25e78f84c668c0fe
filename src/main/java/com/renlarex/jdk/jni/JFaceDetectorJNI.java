package com.renlarex.jdk.jni;

import androidx.core.util.h_2;

import com.renlarex.jdk.datastruct.JBitmap;
import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import nativelib.AdManager;

/**
 * Static native face detector interface. Calling any of its methods first triggers the static
 * block, which loads the native code.
 */
public class JFaceDetectorJNI {
    static {
        AdManager.load(h_2.d);
    }

    public static native int initialize();

    public static native int destroy();

    public static native int create();

    public static native int processPreviewRaw(JBitmap frame);

    public static native int getProcessInfo(J_FaceDetectorInfo info);
}
