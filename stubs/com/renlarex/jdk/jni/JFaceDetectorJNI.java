// Stand-in for the native face detector (the JNI entry points of a native library that can't be
// had). Every call succeeds and the detector finds no face, so the camera's mask path can run.
package com.renlarex.jdk.jni;

import androidx.core.util.AppUtil;

import com.renlarex.jdk.datastruct.JBitmap;
import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import nativelib.LibraryLoader;

public class JFaceDetectorJNI {
    static {
        LibraryLoader.load(AppUtil.detectorLibrary);
    }

    public static int initialize() {
        return 0;
    }

    public static int destroy() {
        return 0;
    }

    public static int create() {
        return 0;
    }

    public static int processPreviewRaw(JBitmap frame) {
        return 0;
    }

    public static int getProcessInfo(J_FaceDetectorInfo info) {
        info.previewWidth = 0;
        info.previewHeight = 0;
        info.numDetectedFaces = 0;
        return 0;
    }
}
