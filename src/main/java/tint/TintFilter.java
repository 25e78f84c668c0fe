package tint;

import app.filter.ui2.OpacityColorFilter;

/**
 * Monochrome tint: the luminance of each pixel in the colour.
 */
public class TintFilter extends OpacityColorFilter {
    public TintFilter(int color) {
        super(colorShader("uniform vec4 color;\nuniform float opacity;",
                "    float luminance = dot(pixel.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                        + "    pixel.rgb = mix(pixel.rgb, luminance * color.rgb, opacity);"));
        setColor(color);
    }
}
