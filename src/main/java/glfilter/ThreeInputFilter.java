/*
 * Adds a third texture, bound to unit 2 and sampled as inputImageTexture3, on top of the two-input
 * filter. onDraw binds it after the superclass binds the first two, and onPostDraw unbinds it
 * after the superclass cleanup.
 */
package glfilter;

import android.opengl.GLES20;

public class ThreeInputFilter extends TwoInputFilter {

    public int texture3Location;
    public int texture3 = 0;

    @Override
    public void onInit() {
        super.onInit();
        // If the shader has no such uniform this is -1, and the glUniform1i in onDraw is then
        // ignored by GL.
        texture3Location = GLES20.glGetUniformLocation(program, "inputImageTexture3");
        GlUtil.checkGlError("three input filter onInit");
    }

    @Override
    public void onPostDraw() {
        super.onPostDraw();
        //卸载纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtil.checkGlError("onPostDraw");
    }

    public ThreeInputFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public int getInputCount() {
        return 3;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        //加载第3张纹理到2号纹理单元
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture3);
        GLES20.glUniform1i(texture3Location, 2);
    }

    /**
     * Any index other than 0 or 1, for example 5, sets texture3.
     */
    @Override
    public void setTextureId(int texId, int index) {
        if (index == 0)
            textureId = texId;
        else if (index == 1)
            texture2 = texId;
        else
            texture3 = texId;
    }
}
