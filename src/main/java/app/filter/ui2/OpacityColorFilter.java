/*
 * GL filter that pairs a pass-through vertex shader with a fragment shader supplied by the caller.
 * onInit looks up the opacity and color uniforms after the program is built. Each draw uploads the
 * current values, so setColor and setOpacity take effect at the next draw.
 */
package app.filter.ui2;

import android.opengl.GLES20;

import glfilter.GlFilter;
import glfilter.GlUtil;

public class OpacityColorFilter extends GlFilter {

    /**
     * Red, green, blue and alpha in the range 0 to 1, as filled by setColor.
     */
    public float[] color = { 0f, 0f, 0f, 0f };
    public float opacity = 1f;

    public OpacityColorFilter(String f) {
        super(
                "" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                f);
    }

    public int mOpacityAttr;
    public int mColorAttr;

    @Override
    public void onInit() {
        super.onInit();
        mOpacityAttr = GLES20.glGetUniformLocation(program, "opacity");
        mColorAttr = GLES20.glGetUniformLocation(program, "color");
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        float opacity = this.opacity;

        // When the parent marks alpha, opacity is scaled by alphaScale; for example, 0.8 × 0.5
        // gives 0.4.
        if (hasAlpha) {
            opacity *= alphaScale;
        }

        GLES20.glUniform1f(mOpacityAttr, opacity);
        GLES20.glUniform4f(mColorAttr, color[0], color[1], color[2], color[3]);
        GlUtil.checkGlError("mColorAttr");
    }

    /**
     * Unpacks a packed ARGB int into the array in r, g, b, a order. For example, 0x80FF0000 gives
     * red 1.0, green 0, blue 0 and alpha 128/255, about 0.502.
     */
    public void setColor(int argb)
    {
        color[0] = ((argb >> 16) & 0xff) / 255.0F;
        color[1] = ((argb >> 8) & 0xff) / 255.0F;
        color[2] = (argb & 0xff) / 255.0F;
        color[3] = (argb >> 24 & 0xff) / 255.0F;
    }

    /**
     * Returns this so calls can be chained.
     */
    public OpacityColorFilter setOpacity(float opacity)
    {
        this.opacity = opacity;
        return this;
    }
}
