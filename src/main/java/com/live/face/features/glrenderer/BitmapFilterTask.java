/*
 * Runs a bitmap through the renderer's live filter chain on the GL thread and hands the result to
 * a listener on the main thread. The bitmap is uploaded as a texture, copied unflipped into a
 * framebuffer, passed through applyFilters, copied again with the flip that
 * PreviewController.getFlipMode picks, and read back as pixels. The face overlay's paused flag is
 * set only around the applyFilters call. The source bitmap is consumed: either its pixels are
 * overwritten with the result, or it is recycled when the output size differs.
 */
package com.live.face.features.glrenderer;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

import glfilter.FaceOverlayFilter;
import glfilter.FrameBufferObject;
import glfilter.GlUtil;

/**
 * 在 GL 线程上对 Bitmap 应用当前滤镜链的任务.
 */
public class BitmapFilterTask implements Runnable {
   public final PreviewController controller;
   public final Bitmap source;
   public final boolean mirror;
   public final int rotation;
   public final boolean frontCamera;
   public final PreviewController.FilterResultListener listener;
   public final boolean highQuality;

   public BitmapFilterTask(PreviewController controller, Bitmap source, boolean mirror, int rotation, boolean frontCamera, PreviewController.FilterResultListener listener, boolean highQuality) {
      this.controller = controller;
      this.source = source;
      this.mirror = mirror;
      this.rotation = rotation;
      this.frontCamera = frontCamera;
      this.listener = listener;
      this.highQuality = highQuality;
   }

   @Override
   public void run() {
      // A texture id of 0 means the upload failed; then nothing is drawn and the listener is never
      // called.
      int textureId = GlUtil.loadBitmapTexture(this.source);
      if (textureId != 0) {
         GLES20.glViewport(0, 0, this.source.getWidth(), this.source.getHeight());
         GLCaptureFrame inputCopyFrame = new GLCaptureFrame(GLCaptureFrame.FlipMode.FLIP_NONE);
         inputCopyFrame.setTexture(textureId);
         inputCopyFrame.setSize(this.source.getWidth(), this.source.getHeight());
         inputCopyFrame.bindAndDraw();
         // The pixels now live in inputCopyFrame's framebuffer, so the uploaded texture is no
         // longer read and can be deleted.
         GlUtil.deleteTexture(textureId);
         FrameBufferObject outputFbo;

         GLPreviewRenderer renderer = controller.renderer;
         FaceOverlayFilter faceFilter = renderer.faceOverlay;
         if (faceFilter != null) {
            faceFilter.paused = true;
         }
         FrameBufferObject resultFrame = renderer.applyFilters(inputCopyFrame.frameBuffer);

         FaceOverlayFilter overlay = controller.renderer.faceOverlay;
         if (overlay != null) {
            overlay.paused = false;
         }

         // Flipping happens only on this second copy; for example, mirror with a back camera at
         // rotation 90 gives FLIP_V.
         GLCaptureFrame outputCopyFrame = new GLCaptureFrame(controller.getFlipMode(mirror, rotation, frontCamera));
         outputCopyFrame.setTexture(resultFrame.textureId);
         outputCopyFrame.setSize(resultFrame.width, resultFrame.height);
         outputCopyFrame.bindAndDraw();
         outputFbo = outputCopyFrame.frameBuffer;

         int outputWidth = outputFbo.width;
         int outputHeight = outputFbo.height;

         int[] pixels = GlUtil.readPixels(outputFbo.framebufferId, outputWidth, outputHeight);

         inputCopyFrame.release();
         outputCopyFrame.release();

         Bitmap bitmap = source;
         // Sizes differ when the chain changes them: square crop turns 1080x1920 into 1080x1080.
         // The source is then recycled and replaced by a new ARGB_8888 bitmap; otherwise its
         // pixels are overwritten in place.
         if (bitmap.getWidth() != outputWidth || bitmap.getHeight() != outputHeight) {
            bitmap.recycle();
            bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
         }

         bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
         final Bitmap output = bitmap;
         this.controller.runOnMainThread(new Runnable() {
            @Override
            public void run() {
               BitmapFilterTask task = BitmapFilterTask.this;
               PreviewController.FilterResultListener resultListener = task.listener;
               if (resultListener != null) {
                  // highQuality is passed in the listener's gifFrame slot.
                  resultListener.onCapturedBitmap(output, task.rotation, task.highQuality);
               }

            }
         });
      }
   }
}
