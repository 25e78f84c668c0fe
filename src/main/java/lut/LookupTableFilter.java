package lut;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import glfilter.GlUtil;
import glfilter.TwoInputFilter;

/**
 * Colour lookup through a 512x512 table of 8x8 squares (blue picks the square, red and green the
 * cell), mixed over the input by intensity. Without a table the input passes unchanged.
 */
public class LookupTableFilter extends TwoInputFilter {

    public Bitmap table;
    public float intensity = 1.0f;

    public LookupTableFilter() {
        super("precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float intensity;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float blue = color.b * 63.0;\n"
                + "    vec2 quad1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
                + "    vec2 quad2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
                + "    vec2 cell = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n"
                + "    vec4 new1 = texture2D(inputImageTexture2, quad1 * 0.125 + cell);\n"
                + "    vec4 new2 = texture2D(inputImageTexture2, quad2 * 0.125 + cell);\n"
                + "    vec4 mapped = mix(new1, new2, fract(blue));\n"
                + "    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), intensity);\n"
                + "}");
    }

    public LookupTableFilter setTable(Bitmap table) {
        this.table = table;
        return this;
    }

    /**
     * The table is uploaded here, before the input is bound for the draw.
     */
    @Override
    public void onInit() {
        super.onInit();
        if (texture2 == 0 && table != null && !table.isRecycled()) {
            texture2 = GlUtil.loadBitmapTexture(table);
        }
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("intensity", texture2 == 0 ? 0.0f : intensity);
    }

    @Override
    public void destroy() {
        GlUtil.deleteTexture(texture2);
        texture2 = 0;
        super.destroy();
    }
}
