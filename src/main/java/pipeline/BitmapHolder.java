package pipeline;

import android.graphics.Bitmap;
import android.graphics.Rect;

import preset.ImagePreset;

/**
 * Holds what the photo editor knows of the image being edited: its source, the rendering of its
 * preset, and the processor that renders the preset on other bitmaps (thumbnails).
 */
public class BitmapHolder {
    private static final BitmapHolder INSTANCE = new BitmapHolder();

    /** Bounds of the original (full-size) image. */
    public final Rect originalBounds = new Rect();
    public Bitmap sourceBitmap;
    public Bitmap renderedBitmap;
    public final Processor processor = new Processor();

    public static BitmapHolder getInstance() {
        return INSTANCE;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public Bitmap getRenderedBitmap() {
        return renderedBitmap;
    }

    /**
     * Renders the editor's preset; with no preset the bitmap is only scaled.
     */
    public static class Processor {
        public ImagePreset preset;

        /** The bitmap scaled down by the sample size (1 keeps its size) with the preset on it. */
        public Bitmap apply(Bitmap bitmap, int sampleSize) {
            if (sampleSize > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / sampleSize),
                        Math.max(1, bitmap.getHeight() / sampleSize), true);
            }
            return preset == null ? bitmap : preset.apply(bitmap);
        }
    }
}
