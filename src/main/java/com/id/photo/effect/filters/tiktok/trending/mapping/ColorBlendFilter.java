package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.filter.ui2.OpacityColorFilter;

/**
 * Multiplies the image by the colour, by its alpha and opacity.
 */
public class ColorBlendFilter extends OpacityColorFilter {
    public ColorBlendFilter(int color) {
        super(colorShader("uniform vec4 color;\nuniform float opacity;",
                "    pixel.rgb = mix(pixel.rgb, pixel.rgb * color.rgb, color.a * opacity);"));
        setColor(color);
    }
}
