/*
 * Filters the pending capture bitmap once; it must run where a GL context is current. It replaces
 * the renderer's filters with the given one and uploads the bitmap as a texture. It draws that
 * texture into a frame buffer, runs the filter chain, and draws the result into a second frame
 * buffer. Finally it reads those pixels back and stores the filtered bitmap as the new pending
 * bitmap.
 */
package glfilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.live.face.features.glrenderer.GLCaptureFrame;
import com.live.face.features.glrenderer.PreviewController;

import java.nio.IntBuffer;

public class BitmapCaptureTask implements Runnable {
    public final PreviewController controller;
    public final GlFilter filter;
    public final float intensity;

    public BitmapCaptureTask(PreviewController controller, GlFilter filter, float intensity) {
        this.controller = controller;
        this.filter = filter;
        this.intensity = intensity;
    }

    @Override
    public void run() {
        controller.renderer.flushFilters();
        controller.renderer.addFilter(filter);
        controller.renderer.setIntensity(intensity);

        final CaptureState state = controller.captureState;

        Bitmap bm = state.pendingBitmap;
        // The field is cleared before upload. A null bitmap or a failed upload therefore returns
        // early and leaves nothing pending.
        state.pendingBitmap = null;

        int textureName;
        // Short-circuit: a texture is created only for a non-null bitmap. With false,
        // loadBitmapTextureChecked returns 0 on a GL error instead of throwing.
        if (bm == null
                || ((textureName = GlUtil.loadBitmapTextureChecked(bm, false)) == 0)) {
            return;
        }

        final int inputWidth = bm.getWidth(), inputHeight = bm.getHeight();

        final GLCaptureFrame filterInputFrame = new GLCaptureFrame(GLCaptureFrame.FlipMode.FLIP_NONE);
        filterInputFrame.setTexture(textureName);
        filterInputFrame.setSize(inputWidth, inputHeight);
        // The viewport matches the bitmap so the input frame is drawn at full resolution.
        GLES20.glViewport(0, 0, inputWidth, inputHeight);
        filterInputFrame.draw();
        final FrameBufferObject srcFbo = filterInputFrame.frameBuffer;

        final FrameBufferObject dstFbo = controller.renderer.applyFilters(srcFbo);
        final GLCaptureFrame filterOutputFrame = new GLCaptureFrame(GLCaptureFrame.FlipMode.FLIP_NONE);
        filterOutputFrame.setTexture(dstFbo.textureId);
        filterOutputFrame.setSize(dstFbo.width, dstFbo.height);
        filterOutputFrame.draw();
        final FrameBufferObject dstFboFinal = filterOutputFrame.frameBuffer;

        // glFinish blocks until all queued drawing completes, so the read sees the finished
        // output.
        GLES20.glFinish();
        final int width = dstFboFinal.width, height = dstFboFinal.height;
        final int[] pixels;
        try {
            pixels = GlUtil.readPixels(dstFboFinal.framebufferId, width, height);
        } catch (OutOfMemoryError e) {
            //Lets just throw OOM
            throw e;
        } finally {
            // Cleanup runs even when readPixels throws. The uploaded texture and both frames are
            // released on OutOfMemoryError too.
            GlUtil.deleteTexture(textureName);
            filterInputFrame.release();
            filterOutputFrame.release();
        }

        // If the output size differs from the source, a new ARGB_8888 bitmap receives the pixels.
        // Otherwise the source bitmap is overwritten in place.
        if (bm.getWidth() != width || bm.getHeight() != height) {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bm.copyPixelsFromBuffer(IntBuffer.wrap(pixels));

            // Save pending bitmap
            controller.captureState.pendingBitmap = bm;
        } else {
            bm.copyPixelsFromBuffer(IntBuffer.wrap(pixels));

            // Save pending bitmap
            controller.captureState.pendingBitmap = bm;
        }
    }
}
