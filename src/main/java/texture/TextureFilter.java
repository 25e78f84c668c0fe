/*
 * Scales each pixel's RGB by 0.88 to 1.0 following a grid of sine waves, giving a woven look.
 */
package texture;

import android.content.Context;

import glfilter.GlFilter;

/**
 * Canvas weave pattern over the image.
 */
public class TextureFilter extends GlFilter {
    public TextureFilter(Context context) {
        super(VERTEX_SHADER, colorShader("",
                "    pixel.rgb *= 0.94 + 0.06 * sin(gl_FragCoord.x * 1.7) * sin(gl_FragCoord.y * 1.7);"));
    }
}
