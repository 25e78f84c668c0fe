/*
 * Draws its input through a vertex shader that transforms positions by a model-view-projection
 * matrix and texture coordinates by a texture matrix. The fragment shader samples the texture
 * unchanged. onInit resolves both matrix uniforms and throws if either is absent. onDraw uploads
 * the current arrays on every draw.
 */
package glfilter;

import android.opengl.GLES20;

/**
 * 4*4 Matrix filter
 */

public class MatrixFilter extends GlFilter {

    public int mvpLocation;
    /**
     * Each field holds a reference to IDENTITY_MATRIX, not a copy. Writing an element through
     * either field changes that shared array.
     */
    public float[] mvpMatrix = IDENTITY_MATRIX;

    public int texMatrixLocation;
    public float[] texMatrix = IDENTITY_MATRIX;

    private static final String MATRIX_VERTEX_SHADER = "" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = uMVPMatrix * position;\n" +
            "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
            "}";

    private static final String MATRIX_FRAGMENT_SHADER = "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";

    public MatrixFilter() {
        super(MATRIX_VERTEX_SHADER, MATRIX_FRAGMENT_SHADER);
    }

    /**
     * Replacement shaders must still declare and use uMVPMatrix and uTexMatrix, because onInit
     * throws otherwise.
     */
    public MatrixFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // checkLocation throws on a negative location. A negative location also occurs when a
        // uniform is declared but unused and the shader compiler drops it.
        GlUtil.checkLocation(mvpLocation, "uMVPMatrix");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
        GlUtil.checkLocation(texMatrixLocation, "uTexMatrix");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // Transpose must be false in OpenGL ES 2.0, so each 16-float array is read in column-major
        // order.
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
    }
}
