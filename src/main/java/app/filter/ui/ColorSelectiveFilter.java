/*
 * A GPU filter that keeps one colour family and turns every other pixel grey. The constructor
 * hands a fragment shader to OpacityColorFilter and stores the chosen channel in the inherited
 * color array; beforeDraw uploads that colour to the shader's color uniform before each draw. The
 * shader picks the first of red, green and blue that is positive in the uniform, replaces pixels
 * failing that channel's dominance test with their luminance, and blends the result with the
 * original by the opacity uniform.
 */
package app.filter.ui;

import android.opengl.GLES20;

import app.filter.ui2.OpacityColorFilter;

import glfilter.GlUtil;

public class ColorSelectiveFilter extends OpacityColorFilter {
    /**
     * Only which channel is positive matters, checked in the order red, green, blue, so (0, 1, 1)
     * selects green and all zeros greys nothing. With red selected, a pixel (0.6, 0.5, 0.2) fails
     * because 0.6 < 0.5 + 0.21, and becomes grey at luminance 0.6*0.2125 + 0.5*0.7154 + 0.2*0.0721
     * ≈ 0.50.
     */
    public ColorSelectiveFilter(float r, float g, float b) {
        super(
                "precision highp float;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        " uniform vec4 color;\n" +
                        " uniform mediump float opacity;\n" +
                        "\n" +
                        "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "  lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "  float luminance = dot(textureColor.rgb, W);\n" +
                        "\n" +
                        "  float r = textureColor.r;\n" +
                        "  float g = textureColor.g;\n" +
                        "  float b = textureColor.b;\n" +
                        "  \n" +
                        "  if (color.r > 0.0) {\n" +
                        "      if (r < g+0.21 || r < b+0.08 ) {\n" +
                        "          r = g = b = luminance;\n" +
                        "      }\n" +
                        "  } else if (color.g > 0.0) {\n" +
                        "      if (g < r || g < b+0.05) {\n" +
                        "          r = g = b = luminance;\n" +
                        "      }\n" +
                        "  \n" +
                        "  } else if (color.b > 0.0) {\n" +
                        "      if (b < r || b < g+0.07) {\n" +
                        "          r = g = b = luminance;\n" +
                        "      }\n" +
                        "  \n" +
                        "  }\n" +
                        "  \n" +
                        "  vec4 selectiveColor = vec4(r, g, b, textureColor.a);\n" +
                        "  vec4 fragmentColor = clamp(selectiveColor, 0.0, 1.0);\n" +
                        "  gl_FragColor = mix(textureColor, fragmentColor, opacity);;\n" +
                        "}");
        color[0] = r;
        color[1] = g;
        color[2] = b;
        // Alpha starts at 1 here; beforeDraw sends its own fourth component on every draw.
        color[3] = 1.0f;
    }

    @Override
    public void beforeDraw() {
        super.beforeDraw();
        // The alpha component carries the opacity when it is enabled.
        float w = 1.0f;
        // The fourth component stays 1 unless alpha is enabled and alphaScale is below 1;
        // alphaScale 0.4 sends 0.4.
        if (hasAlpha && alphaScale < 1.0f) {
            w = alphaScale/1.0f;
        }

        GLES20.glUniform4f(mColorAttr, color[0], color[1],
                color[2], w);
        GlUtil.checkGlError("mColorAttr");
    }

}
