package pipeline;

import android.graphics.Rect;

/**
 * Holds what the photo editor knows of the image being edited.
 */
public class BitmapHolder {
    private static final BitmapHolder INSTANCE = new BitmapHolder();

    /** Bounds of the original (full-size) image. */
    public final Rect originalBounds = new Rect();

    public static BitmapHolder getInstance() {
        return INSTANCE;
    }
}
