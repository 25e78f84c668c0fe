package solid;

import app.filter.ui2.OpacityColorFilter;

/**
 * Screens the colour over the image (lifts the shadows toward it), by opacity.
 */
public class SolidColorFilter extends OpacityColorFilter {
    public SolidColorFilter(int color) {
        super(colorShader("uniform vec4 color;\nuniform float opacity;",
                "    pixel.rgb = mix(pixel.rgb, 1.0 - (1.0 - pixel.rgb) * (1.0 - color.rgb), opacity);"));
        setColor(color);
    }
}
