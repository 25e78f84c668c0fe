package overlay;

import app.filter.ui2.OpacityColorFilter;

/**
 * Overlay blend of the colour: darks get darker and lights lighter toward it, by its alpha and opacity.
 */
public class ColorOverlayFilter extends OpacityColorFilter {
    public ColorOverlayFilter(int color) {
        super(colorShader("uniform vec4 color;\nuniform float opacity;",
                "    vec3 overlay = mix(2.0 * pixel.rgb * color.rgb, 1.0 - 2.0 * (1.0 - pixel.rgb) * (1.0 - color.rgb), step(0.5, pixel.rgb));\n"
                        + "    pixel.rgb = mix(pixel.rgb, overlay, color.a * opacity);"));
        setColor(color);
    }
}
