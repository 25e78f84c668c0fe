package glfilter;

import android.graphics.Bitmap;

/**
 * Bitmap waiting to be filtered on the GL thread; the filtered result is put back in its place.
 */
public class CaptureState {
    public Bitmap pendingBitmap;
}
