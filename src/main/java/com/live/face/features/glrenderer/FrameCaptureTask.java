/*
 * Grabs the last frame the preview renderer produced, scales it to the GL view's width with the
 * chosen flip, reads it back on the GL thread and delivers it as a new bitmap on the main thread.
 * It depends on GLPreviewRenderer.lastFrame, which holds the chain output from before tiling, so
 * captures never show the tiled layout.
 */
package com.live.face.features.glrenderer;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

import glfilter.FrameBufferObject;
import glfilter.GlUtil;

public class FrameCaptureTask implements Runnable {
   public final PreviewController controller;
   public final boolean mirror;
   public final int rotation;
   public final boolean frontCamera;
   public final PreviewController.FilterResultListener listener;

   public FrameCaptureTask(PreviewController controller, boolean mirror, int rotation, boolean frontCamera, PreviewController.FilterResultListener listener) {
      this.controller = controller;
      this.mirror = mirror;
      this.rotation = rotation;
      this.frontCamera = frontCamera;
      this.listener = listener;
   }

   @Override
   public void run() {
      FrameBufferObject frameBuffer = controller.renderer.lastFrame;
      // When no valid frame has been drawn yet, such as right after onSurfaceCreated cleared
      // lastFrame, there is no callback at all.
      if(frameBuffer != null && frameBuffer.framebufferId != 0) {
         int newWidth = controller.glView.getWidth();
         // Keeps the aspect ratio using integer division: a 720x1280 frame on a 1080-wide view
         // gives 1280*1080/720 = 1920.
         int newHeight = frameBuffer.height * newWidth / frameBuffer.width;
         GLCaptureFrame frame =  new GLCaptureFrame(this.controller.getFlipMode(this.mirror, this.rotation, this.frontCamera));
         frame.setTexture(frameBuffer.textureId);
         frame.setSize(newWidth, newHeight);
         GLES20.glViewport(0, 0, newWidth, newHeight);
         frame.bindAndDraw();
         int[] pixels = GlUtil.readPixels(frame.frameBuffer.framebufferId, frame.width, frame.height);
         frame.release();
         this.controller.runOnMainThread(new Runnable() {
            @Override
            public void run() {
               Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
               bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
               FrameCaptureTask task = FrameCaptureTask.this;
               PreviewController.FilterResultListener resultListener = task.listener;
               if(resultListener != null) {
                  // A live-frame capture is always reported with gifFrame false.
                  resultListener.onCapturedBitmap(bitmap, task.rotation, false);
               }
            }
         });
      }

   }
}
