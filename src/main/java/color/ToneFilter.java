package color;

import glfilter.GlFilter;

/**
 * Colour temperature: positive tones warm (more red, less blue), negative tones cool.
 */
public class ToneFilter extends GlFilter {
    public float tone;

    public ToneFilter(int tone) {
        super(VERTEX_SHADER, colorShader("uniform float tone;",
                "    pixel.rgb = clamp(pixel.rgb + vec3(tone, 0.0, -tone), 0.0, 1.0);"));
        this.tone = tone / 200.0f;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("tone", tone);
    }
}
