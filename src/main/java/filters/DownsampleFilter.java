/*
 * Shrinks a bitmap to a percentage of the original image bounds read from the shared BitmapHolder,
 * and describes its editor tile with a 1 to 100 range defaulting to 50.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.internal.ads.ox;

import app.filter.ui.EditorItem;

import id.photo.effect.tiktok.R;

import pipeline.BitmapHolder;

import processing.BaseFilter;

import tiles.BaseTile;

/**
 * This filter downsamples the image to a percentage of the original bounds.
 */
public class DownsampleFilter extends BaseFilter {
    public ox scaler;

    public DownsampleFilter() {
        mName = "Downsample";
        scaler = new ox();
    }

    @Override
    public Bitmap apply(Bitmap bitmap, float scale, int orientation) {
        Bitmap resultBitmap = bitmap;
        // Without parameters the input bitmap is returned untouched.
        if (getParameters() == null) {
            return resultBitmap;
        }
        int p = getParameters().value;
        Rect originalBounds = BitmapHolder.getInstance().originalBounds;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int boundsWidth = originalBounds.width();
        int boundsHeight = originalBounds.height();
        // Scale to p percent of the original bounds, only when that shrinks the bitmap.
        if (p > 0 && p < 100) {
            // Integer math truncates: bounds of 4000x3000 at p = 50 give 2000x1500, and a 1000x750
            // preview is already smaller, so it is left as is.
            int newWidth = boundsWidth * p / 100;
            int newHeight = boundsHeight * p / 100;
            if (newWidth > 0 && newHeight > 0 && newWidth < width && newHeight < height) {
                resultBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                // The input is recycled once a new bitmap replaces it, so callers must use only
                // the returned bitmap.
                if (resultBitmap != bitmap) {
                    bitmap.recycle();
                }
            }
        }
        return resultBitmap;
    }

    /**
     * This is the default representation for the downsampling filter.
     */
    @Override
    public EditorItem getDefaultRepresentation() {
        // The base nil representation must be a BaseTile, or this cast throws.
        BaseTile rep = (BaseTile) super.getDefaultNilRepresentation();
        rep.name = "Downsample";
        rep.tag = "DOWNSAMPLE";
        rep.type = DownsampleFilter.class;
        rep.order = R.string.downsample;
        rep.iconId = R.drawable.gs_ic_downsample;
        rep.maximum = 100;
        rep.minimum = 1;
        // The value and the default both start at 50, the middle of the 1 to 100 range.
        rep.setValue(50);
        rep.defaultValue = 50;
        rep.previewValue = 3;
        return rep;
    }

}
