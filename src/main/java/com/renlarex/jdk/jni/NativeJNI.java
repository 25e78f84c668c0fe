package com.renlarex.jdk.jni;

import androidx.core.util.h_2;

import nativelib.AdManager;

/**
 * Holds only the native free call. The static block loads the native code before free can run.
 */
public class NativeJNI {
    static {
        AdManager.load(h_2.d);
    }

    /**
     * The pointer is passed as a Java int.
     */
    public static native void free(int pointer);
}
