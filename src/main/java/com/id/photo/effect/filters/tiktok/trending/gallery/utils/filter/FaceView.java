/*
 * Counts detected faces for the camera preview. hasFaces reports whether the count is above zero,
 * and both clear and reset set the count to zero and request a redraw. The start and result hooks
 * do nothing here.
 */
package com.id.photo.effect.filters.tiktok.trending.gallery.utils.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.filter.ui2.FilterItemState;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoUI;

/**
 * Marks the faces found in the preview; while it has faces it takes the focus indication.
 */
public class FaceView extends View implements PhotoUI.FaceTarget, FilterItemState {
    public int previewWidth, previewHeight;
    public int faceCount;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasFaces() {
        return faceCount > 0;
    }

    @Override
    public void clear() {
        faceCount = 0;
        invalidate();
    }

    @Override
    public void reset() {
        clear();
    }

    @Override
    public void showStart() {
    }

    @Override
    public void showResult(boolean postDelay) {
    }
}
