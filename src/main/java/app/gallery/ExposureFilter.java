package app.gallery;

import glfilter.GlFilter;

/**
 * Exposure in hundredths of a stop: each channel is scaled by 2^(exposure / 100).
 */
public class ExposureFilter extends GlFilter {
    public float exposure;

    public ExposureFilter(float exposure) {
        super(VERTEX_SHADER, colorShader("uniform float exposure;",
                "    pixel.rgb = clamp(pixel.rgb * pow(2.0, exposure), 0.0, 1.0);"));
        this.exposure = exposure / 100.0f;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("exposure", exposure);
    }
}
