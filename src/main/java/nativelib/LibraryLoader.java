package nativelib;

import android.util.Log;

/**
 * Loads the native library the JNI classes ask for. A missing library is logged, not thrown, so the
 * classes still load and their calls can run.
 */
public class LibraryLoader {

    public static void load(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError | RuntimeException e) {
            Log.w("LibraryLoader", "native library not loaded: " + e);
        }
    }
}
