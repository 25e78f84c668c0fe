/*
 * A filter that samples a second texture, texture2, on unit 1 through inputImageTexture2 next to
 * the base texture. The fixed vertex shader passes the position and two texture coordinate
 * attributes through with no matrix, so the quad is drawn in the coordinates it is given.
 * setTextureId routes each input, onDraw binds texture2 after the base setup, and onPostDraw
 * disables the attributes and unbinds.
 */
package glfilter;

import android.opengl.GLES20;

public class TwoInputFilter extends GlFilter {

    /**
     * Location of inputImageTexture2, looked up after super.onInit has linked program.
     */
    public int texture2Location;
    public int texture2 = 0;

    @Override
    public void onInit() {
        super.onInit();
        texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        GlUtil.checkGlError("two input filter onInit");
    }

    @Override
    public void onPostDraw() {
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);

        //卸载第1张纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil.checkGlError("onPostDraw");

        //卸载第2张纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil.checkGlError("onPostDraw");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        //加载第2张纹理到1号纹理单元
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        // texture2 0 binds no texture, so the sampler reads from an empty binding until
        // setTextureId supplies one.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2);
        GLES20.glUniform1i(texture2Location, 1);
        GlUtil.checkGlError("onPreDraw");
    }

    public TwoInputFilter(String fragmentShader) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}",
                fragmentShader);
    }

    @Override
    public int getInputCount() {
        return 2;
    }

    /**
     * Index 0 sets the base texture; every other index sets texture2.
     */
    @Override
    public void setTextureId(int texId, int index) {
        if (index == 0)
            textureId = texId;
        else
            texture2 = texId;
    }
}
