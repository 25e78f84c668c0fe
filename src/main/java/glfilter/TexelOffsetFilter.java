/*
 * A filter base for shaders that take a per-axis sampling step. onInit looks up texelWidthOffset
 * and texelHeightOffset. onDraw uploads texelWidth and texelHeight divided by 720 on every draw.
 */
package glfilter;

import android.opengl.GLES20;

public class TexelOffsetFilter extends GlFilter {
    public int texelWidthLocation;
    public int texelHeightLocation;

    public float texelWidth;
    public float texelHeight;

    public TexelOffsetFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        this.texelWidthLocation = GLES20.glGetUniformLocation(this.program, "texelWidthOffset");
        GlUtil.checkGlError("texelWidthOffset");
        this.texelHeightLocation = GLES20.glGetUniformLocation(this.program, "texelHeightOffset");
        GlUtil.checkGlError("texelHeightOffset");
    }

    @Override
    public void onDraw() {
        super.onDraw();

        // A texelWidth of 2 reaches the shader as 2/720 ≈ 0.00278, independent of the actual
        // texture width.
        GLES20.glUniform1f(this.texelWidthLocation, this.texelWidth / 720.0f);
        GlUtil.checkGlError("mTexelWidthOffsetLocation");
        GLES20.glUniform1f(this.texelHeightLocation, this.texelHeight / 720.0f);
        GlUtil.checkGlError("mTexelHeightOffsetLocation");
    }

}
