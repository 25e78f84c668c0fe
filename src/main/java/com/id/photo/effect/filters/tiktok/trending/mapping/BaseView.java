package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.MotionEvent;

import app.sticker.StickerCanvas;

/**
 * A view the app draws itself on a StickerCanvas. onSizeChanged measures: it sets
 * requestedWidth/requestedHeight (0 = as wide as the parent) and flags. State 0 is shown.
 */
public class BaseView {
    public int flags;
    public int requestedWidth;
    public int requestedHeight;
    public int width;
    public int height;
    public int state;
    public boolean dirty;

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void onDraw(StickerCanvas canvas) {
        dirty = false;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void invalidate() {
        dirty = true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public interface Callback {
    }
}
