/*
 * Brightens or darkens in a colour shader by adding one uniform to red, green and blue and
 * clamping each channel to 0..1.
 */
package brightness;

import glfilter.GlFilter;

/**
 * Adds brightness / 100 to every channel, e.g. -20 darkens by 0.2.
 */
public class BrightnessFilter extends GlFilter {
    public float brightness;

    public BrightnessFilter(int brightness) {
        super(VERTEX_SHADER, colorShader("uniform float brightness;",
                "    pixel.rgb = clamp(pixel.rgb + brightness, 0.0, 1.0);"));
        this.brightness = brightness / 100.0f;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // Uploaded at each draw; for example 30 becomes 0.3, so a red of 0.8 turns into 1.0 after
        // clamping.
        setFloat("brightness", brightness);
    }
}
