/*
 * Wraps one OpenGL ES 2.0 framebuffer whose color attachment is a single RGBA texture, so a filter
 * can render off screen and pass that texture to the next stage. initFramebuffer allocates both
 * objects for a size. release deletes them and zeroes the size. reset zeroes the handles without
 * any GL call.
 */
package glfilter;

import android.opengl.GLES20;

public class FrameBufferObject {
    public int width;
    public int height;
    public int framebufferId;
    public int textureId;

    public FrameBufferObject() {
        reset();
    }

    /**
     * 初始化帧缓存大小
     *
     * @param width  宽
     * @param height 高
     */
    public void initFramebuffer(int width, int height) {
        // An unchanged size keeps the existing objects, so on a fresh object a 0x0 request returns
        // without creating anything.
        if (width == this.width && height == this.height) {
            return;
        }
        release();
        this.width = width;
        this.height = height;
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        this.framebufferId = framebuffers[0];

        int texId = GlUtil.createTexture();
        // glTexImage2D allocates storage for the texture bound to GL_TEXTURE_2D, so this relies on
        // createTexture leaving the new texture bound. Null data leaves the contents undefined
        // until something is drawn.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GlUtil.checkGlError("glTexImage2D");
        this.textureId = texId;
        // 绑定帧缓存对象
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId);
        // 绑定纹理到帧缓存
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, this.textureId, 0);
        GlUtil.checkGlError("glTexImage2D");
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Framebuffer not complete, status=" +
                    status + ", width:" + width + " height:" + height);
        }
        // 解绑纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Binding 0 restores the default framebuffer, so later draws do not land in this texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkGlError("prepareFrameBuffer");
    }

    /**
     * 回收纹理和帧缓存对象
     */
    public final void release() {
        int[] framebuffers = new int[1];
        // Each handle is deleted only when above zero and is then zeroed, so a second release
        // makes no GL calls.
        if (textureId > 0) {
            framebuffers[0] = textureId;
            GLES20.glDeleteTextures(1, framebuffers, 0);
            textureId = 0;
        }
        if (framebufferId > 0) {
            framebuffers[0] = framebufferId;
            GLES20.glDeleteFramebuffers(1, framebuffers, 0);
            this.framebufferId = 0;
        }
        this.width = 0;
        this.height = 0;
    }

    public void reset() {
        width = 0;
        height = 0;
        framebufferId = 0;
        textureId = 0;
    }

    /**
     * True once initFramebuffer has set a non-zero size; release and reset make it false again.
     */
    public boolean isValid() {
        return width != 0 && height != 0;
    }
}
