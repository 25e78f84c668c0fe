package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import android.content.Context;
import android.util.AttributeSet;

import com.id.photo.effect.filters.tiktok.trending.task.inter.model.ColorBrightnessView;

/**
 * The saturation slider: the same slider as the brightness one, setting hsv[3] from 0 at the left
 * to 1 at the right.
 */
public class ColorSaturationView extends ColorBrightnessView {
    public ColorSaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
