package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;

import glfilter.GlFilter;

/**
 * Old paper: the image faded toward a warm paper tone with a fine grain.
 */
public class TextureEffectFilter extends GlFilter {
    public TextureEffectFilter(Context context) {
        super(VERTEX_SHADER, colorShader("",
                "    float grain = fract(sin(dot(gl_FragCoord.xy, vec2(12.9898, 78.233))) * 43758.5453);\n"
                        + "    pixel.rgb = mix(pixel.rgb, vec3(0.93, 0.89, 0.8), 0.25) * (0.92 + 0.08 * grain);"));
    }
}
