/*
 * Applies an inner glow in a single pass. The vertex shader is an inline pass-through and the
 * fragment shader is read from a raw resource. Each draw looks up the uniforms by name and sets an
 * opaque black glow color, the glowSize field, and the current width and height.
 */
package glfilter;

import android.content.Context;
import android.opengl.GLES20;

import id.photo.effect.tiktok.R;

public class InnerGlowFilter extends GlFilter {

    public float glowSize = 0.1f;

    public InnerGlowFilter(Context context) {
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                GlUtil.readRawText(context, R.raw.innerglow));
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onDraw() {
        super.onDraw();

        // Locations are fetched on every draw, not cached in onInit. There is no error check, so a
        // name missing from the shader gives -1 and the upload is silently ignored.
        int glowColorUniform = GLES20.glGetUniformLocation(program, "glowColor");
        GLES20.glUniform4f(glowColorUniform, 0f, 0f, 0f, 1f);

        int glowUniform = GLES20.glGetUniformLocation(program, "glow");
        GLES20.glUniform1f(glowUniform, glowSize);

        int pixelWidthUniform = GLES20.glGetUniformLocation(program, "pixelWidth");
        // The int sizes are sent as floats; a width of 720 becomes 720.0.
        GLES20.glUniform1f(pixelWidthUniform, width);

        int pixelHeightUniform = GLES20.glGetUniformLocation(program, "pixelHeight");
        GLES20.glUniform1f(pixelHeightUniform, height);
    }

    @Override
    public void setSize(int width, int height) {
        // Stores the size that onDraw reads and initializes the frame buffer to it.
        this.width = width;
        this.height = height;
        this.frameBuffer.initFramebuffer(this.width, this.height);
    }
}
