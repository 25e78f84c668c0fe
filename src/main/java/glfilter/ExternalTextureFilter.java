/*
 * Entry pass for camera frames. It samples a samplerExternalOES texture, multiplies the texture
 * coordinates by textureTransform in the vertex shader, and writes a regular 2D frame. bindAttribs
 * binds the input on the external target instead of the parent's binding, then calls onDraw for
 * queued actions and uniforms. onPostDraw disables the attribute arrays and unbinds the external
 * texture.
 */
package glfilter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Draws the camera's external (OES) texture through the SurfaceTexture transform into a 2D frame.
 */
public class ExternalTextureFilter extends GlFilter {

    /**
     * The default is the IDENTITY_MATRIX array itself, which other filters share. Replace the
     * reference with the frame's transform rather than writing into this array.
     */
    public float[] textureTransform = IDENTITY_MATRIX;
    public int textureTransformLocation;

    public ExternalTextureFilter() {
        super("uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = position;\n"
                        + "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n"
                        + "}",
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "uniform samplerExternalOES inputImageTexture;\n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                        + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        textureTransformLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    @Override
    public void bindAttribs() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // An external texture has to be bound on GL_TEXTURE_EXTERNAL_OES for samplerExternalOES to
        // read it; the 2D target would not feed that sampler.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glUniformMatrix4fv(textureTransformLocation, 1, false, textureTransform, 0);
        // Both attributes read coordsPerVertex components, so the texture buffer must have the
        // same layout as the vertex buffer.
        GLES20.glVertexAttribPointer(positionAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, getVertexBuffer());
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(texCoordAttrib, coordsPerVertex, GLES20.GL_FLOAT, false, 0, getTextureBuffer());
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        GlUtil.checkGlError("external onPreDraw");
        // Runs last so that queued actions and uniform uploads happen with the program, texture
        // and attributes all bound.
        onDraw();
    }

    @Override
    public void onPostDraw() {
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        // Unbinds the external target; this override does not call the parent's disableAttribs.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
