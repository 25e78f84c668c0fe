package com.id.photo.effect.filters.tiktok.trending.mapping;

import glfilter.GlFilter;

/**
 * Darkens the corners; strength is the percentage of darkening reached at the corners.
 */
public class VignetteFilter extends GlFilter {
    public float strength;

    public VignetteFilter(float strength) {
        super(VERTEX_SHADER, colorShader("uniform float strength;",
                "    float d = distance(textureCoordinate, vec2(0.5)) / 0.7071;\n"
                        + "    pixel.rgb *= 1.0 - strength * smoothstep(0.3, 1.0, d);"));
        this.strength = strength / 100.0f;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("strength", strength);
    }
}
