package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.filter.ui2.OpacityColorFilter;

/**
 * Lays the colour over the image, by opacity.
 */
public class ColorFillFilter extends OpacityColorFilter {
    public ColorFillFilter(int color) {
        super(colorShader("uniform vec4 color;\nuniform float opacity;",
                "    pixel.rgb = mix(pixel.rgb, color.rgb, opacity);"));
        setColor(color);
    }
}
