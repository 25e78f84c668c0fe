package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.RectF;

import filters.Layer;

/**
 * A rectangular region, in source-image and in model coordinates.
 */
public class RectLayer extends Layer {
    public RectF srcRect;
    public RectF modelRect;

    public RectLayer(RectF srcRect, RectF modelRect) {
        this.srcRect = srcRect;
        this.modelRect = modelRect;
    }
}
