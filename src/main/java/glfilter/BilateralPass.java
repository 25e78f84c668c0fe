/*
 * Runs one bilateral blur pass. onInit looks up three uniforms after the base program is built,
 * and onDraw uploads the public field values on every draw. Fields changed between frames
 * therefore take effect on the next draw. Both offsets are divided by 720 before upload.
 */
package glfilter;

import android.opengl.GLES20;

public class BilateralPass extends GlFilter {
    public int texelWidthLocation;
    public int texelHeightLocation;
    public float texelWidth;
    public float texelHeight;
    public int distanceNormalizationLocation;
    public float distanceNormalizationFactor;

    public BilateralPass(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        // checkGlError throws a RuntimeException on any pending GL error. A uniform name missing
        // from the shader does not raise an error: it returns location -1, and uploads to -1 are
        // silently ignored.
        this.texelWidthLocation = GLES20.glGetUniformLocation(this.program, "texelWidthOffset");
        GlUtil.checkGlError("texelWidthOffset");
        this.texelHeightLocation = GLES20.glGetUniformLocation(this.program, "texelHeightOffset");
        GlUtil.checkGlError("texelHeightOffset");
        this.distanceNormalizationLocation = GLES20.glGetUniformLocation(this.program, "distanceNormalizationFactor");
        GlUtil.checkGlError("distanceNormalizationFactor");
    }

    @Override
    public void onDraw() {
        super.onDraw();

        // The divisor is fixed. A texelWidth of 1 becomes 1/720 ≈ 0.00139 whatever the texture's
        // real width is.
        GLES20.glUniform1f(this.texelWidthLocation, this.texelWidth / 720.0f);
        GlUtil.checkGlError("mTexelWidthOffsetLocation");
        GLES20.glUniform1f(this.texelHeightLocation, this.texelHeight / 720.0f);
        GlUtil.checkGlError("mTexelHeightOffsetLocation");
        GLES20.glUniform1f(this.distanceNormalizationLocation, this.distanceNormalizationFactor);
        GlUtil.checkGlError("mDistanceNormalizationFactorUniform");
    }
}
