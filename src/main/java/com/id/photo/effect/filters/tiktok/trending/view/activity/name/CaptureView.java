/*
 * Tracks a rows x columns grid capture: captureCount against rows*columns decides when the grid is
 * complete, and bitmap holds the grid image. reset() clears the count and recycles the bitmap; it
 * is shared by cancelCapture, setFrameLayout and release. drawOverlay draws the overlay turned
 * back against the device rotation.
 */
package com.id.photo.effect.filters.tiktok.trending.view.activity.name;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The capture grid: counts the shots of a rows x columns capture and holds the grid bitmap they
 * are drawn into.
 */
public class CaptureView extends View {
    public int captureCount;
    public int rows = 1;
    public int columns = 1;
    public Bitmap bitmap;
    public boolean fillAll;
    public Bitmap overlay;
    public int orientation;

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isComplete() {
        // For example, a 2x2 grid is complete once captureCount reaches 4.
        return captureCount >= rows * columns;
    }

    /**
     * Hands the grid bitmap over; the view keeps no reference to it.
     */
    public Bitmap getCapturedBitmap() {
        Bitmap result = bitmap;
        // Clearing the field means a later reset() won't recycle the bitmap that the caller now
        // holds.
        bitmap = null;
        return result;
    }

    public void drawOverlay(Canvas canvas, int rotation) {
        if (overlay != null) {
            canvas.save();
            // Rotates against the rotation: 90 becomes 270, and 0 stays 0 rather than 360.
            canvas.rotate((360 - rotation) % 360, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            canvas.drawBitmap(overlay, null, new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            canvas.restore();
        }
    }

    public void reset() {
        captureCount = 0;
        if (bitmap != null) {
            // After recycle the pixels are gone, so a caller must take the bitmap with
            // getCapturedBitmap before any reset.
            bitmap.recycle();
            bitmap = null;
        }
        invalidate();
    }

    public void cancelCapture() {
        reset();
    }

    public void setCaptureAtOnce(boolean atOnce) {
        fillAll = atOnce;
    }

    /**
     * ratio is not used here; changing the layout drops a partly filled grid.
     */
    public void setFrameLayout(int rows, int columns, float ratio) {
        this.rows = rows;
        this.columns = columns;
        reset();
    }

    public void release() {
        reset();
        overlay = null;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
