/*
 * Keeps a final StickerActivity reference inside an object that implements
 * EraserView.StrokeCallback.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import app.editor.EraserView;

public class ActivityHolder implements EraserView.StrokeCallback {

    public final StickerActivity activity;

    public ActivityHolder(StickerActivity activity) {
        this.activity = activity;
    }
}
