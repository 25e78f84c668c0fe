/*
 * Static view and bitmap helpers: visibility changes that ignore null, dp to pixels, rotation that
 * recycles the source, JPEG decoding bounded by pixel count, and rounding a RectF into a Rect.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class ViewUtils {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system density: at 2.75, 10 dp is 27.5, rounded to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the bitmap turned by the given degrees; the original is recycled when a new one is
     * made.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Rotates about the centre; at 90 degrees the result swaps width and height.
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same object, which must stay usable.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Decodes a JPEG with a sample size that keeps it under maxPixels.
     */
    public static Bitmap makeBitmap(byte[] jpeg, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        int sample = 1;
        // 4000x3000 with maxPixels 1000000 tries 12000000, 3000000, then 750000, so the sample is
        // 4; the long product avoids int overflow.
        while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
            sample <<= 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
    }

    /**
     * Each edge is rounded on its own, so 0.5 to 2.4 becomes 1 to 2.
     */
    public static void rectFToRect(RectF rectF, Rect rect) {
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
    }
}
