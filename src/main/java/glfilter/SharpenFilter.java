/*
 * Single-pass sharpen: each pixel becomes c·(1+4s) − s·(sum of its four direct neighbours),
 * clamped to 0..1 with alpha kept, which pushes it away from its neighbourhood's average. On a
 * flat area this returns the pixel unchanged. s is amount/50, so an amount of 25 gives 0.5. While
 * active the uniform is s × progress, so progress 0 shows the unsharpened image.
 */
package glfilter;

import android.opengl.GLES20;

/**
 * Unsharp mask over the four neighbours; amount 50 is a sharpness of 1. While active the progress
 * scales it.
 */
public class SharpenFilter extends GlFilter {

    public float sharpness;
    public int sharpnessLocation;
    public int texelLocation;

    public SharpenFilter(int amount) {
        super(VERTEX_SHADER, "precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float sharpness;\n"
                + "uniform vec2 texel;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 n = texture2D(inputImageTexture, textureCoordinate + vec2(texel.x, 0.0)).rgb\n"
                + "        + texture2D(inputImageTexture, textureCoordinate - vec2(texel.x, 0.0)).rgb\n"
                + "        + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texel.y)).rgb\n"
                + "        + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texel.y)).rgb;\n"
                + "    gl_FragColor = vec4(clamp(c.rgb * (1.0 + 4.0 * sharpness) - n * sharpness, 0.0, 1.0), c.a);\n"
                + "}");
        sharpness = amount / 50.0f;
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(program, "sharpness");
        texelLocation = GLES20.glGetUniformLocation(program, "texel");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GLES20.glUniform1f(sharpnessLocation, active ? sharpness * progress : sharpness);
        // texel is one pixel in texture units, so each neighbour sampled is exactly one pixel
        // away; max(…,1) guards against a zero size.
        GLES20.glUniform2f(texelLocation, 1.0f / Math.max(width, 1), 1.0f / Math.max(height, 1));
    }
}
