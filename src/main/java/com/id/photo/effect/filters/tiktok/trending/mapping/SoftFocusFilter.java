package com.id.photo.effect.filters.tiktok.trending.mapping;

import glfilter.FilterGroup;
import glow.GlowFilter;

/**
 * Dreamy soft focus: a wide glow of the image over itself.
 */
public class SoftFocusFilter extends FilterGroup {
    public SoftFocusFilter(float radius) {
        super(null);
        addFilter(new GlowFilter(radius * 4.0f));
    }
}
