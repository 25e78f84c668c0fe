package mirror;

import glfilter.GlFilter;

/**
 * Mirrors one half onto the other: the left half onto the right one when horizontal, else the
 * top half onto the bottom one.
 */
public class MirrorFilter extends GlFilter {
    public boolean horizontal;

    public MirrorFilter() {
        this(true);
    }

    public MirrorFilter(boolean horizontal) {
        super(VERTEX_SHADER, "precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float horizontal;\n"
                + "void main()\n"
                + "{\n"
                + "    vec2 uv = textureCoordinate;\n"
                + "    if (horizontal > 0.5) uv.x = 0.5 - abs(uv.x - 0.5);\n"
                + "    else uv.y = 0.5 + abs(uv.y - 0.5);\n"
                + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}");
        this.horizontal = horizontal;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("horizontal", horizontal ? 1.0f : 0.0f);
    }
}
