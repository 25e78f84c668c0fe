/*
 * A View that keeps a list of watermark overlays and draws each one on every onDraw, in the order
 * they were added.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import watermark.WatermarkOverlay;

/**
 * Draws its renderers over the preview.
 */
public class RenderOverlay extends View {
    public ArrayList<WatermarkOverlay> renderers = new ArrayList<>();

    /**
     * The two-argument constructor, which is the one used when the view is inflated from a layout.
     */
    public RenderOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRenderer(WatermarkOverlay renderer) {
        renderers.add(renderer);
        // The back-reference lets each overlay reach this view, and invalidate schedules a redraw
        // so the new renderer appears.
        renderer.overlay = this;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (WatermarkOverlay renderer : renderers) {
            renderer.draw(canvas);
        }
    }
}
