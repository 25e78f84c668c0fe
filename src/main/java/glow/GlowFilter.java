/*
 * Averages a 5×5 grid of samples spaced radius pixels apart, screens that blur over the pixel, and
 * mixes the screened colour in by strength. When inactive it uses the strength field (0.6 by
 * default); when active it uses progress, so progress 0 shows the plain image.
 */
package glow;

import android.opengl.GLES20;

import glfilter.GlFilter;

/**
 * Screens a blur of radius pixels over the image, by strength; while active the progress is the
 * strength.
 */
public class GlowFilter extends GlFilter {
    public float radius;
    public float strength = 0.6f;

    public GlowFilter(float radius) {
        super(VERTEX_SHADER, colorShader("uniform vec2 texel;\nuniform float strength;",
                "    vec3 blur = vec3(0.0);\n"
                        + "    for (int i = -2; i <= 2; i++) {\n"
                        + "        for (int j = -2; j <= 2; j++) {\n"
                        + "            blur += texture2D(inputImageTexture, textureCoordinate + vec2(float(i), float(j)) * texel).rgb;\n"
                        + "        }\n"
                        + "    }\n"
                        + "    blur /= 25.0;\n"
                        + "    pixel.rgb = mix(pixel.rgb, 1.0 - (1.0 - pixel.rgb) * (1.0 - blur), strength);"));
        this.radius = radius;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // The sample spacing is radius pixels in texture units, so a radius of 2 reaches ±4
        // pixels. The location is looked up again on every draw.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "texel"),
                radius / Math.max(width, 1), radius / Math.max(height, 1));
        setFloat("strength", active ? progress : strength);
    }
}
