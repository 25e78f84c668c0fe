package curve;

import glfilter.GlFilter;

/**
 * S-shaped tone curve: darker shadows and brighter highlights.
 */
public class CurveFilter extends GlFilter {
    public CurveFilter() {
        super(VERTEX_SHADER, colorShader("",
                "    pixel.rgb = mix(pixel.rgb, smoothstep(0.0, 1.0, pixel.rgb), 0.6);"));
    }
}
