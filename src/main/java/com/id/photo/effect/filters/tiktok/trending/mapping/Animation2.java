package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.animation.Interpolator;

/**
 * A timed animation of the gallery views: its length in milliseconds and its easing.
 */
public abstract class Animation2 {
    public int duration;
    public Interpolator timeInterpolator;
}
