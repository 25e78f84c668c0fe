/*
 * Connects a GLSurfaceView to a GLPreviewRenderer and relays state between the camera, the UI and
 * the GL thread. attachView must run first, since it creates the renderer that every other method
 * uses. The view renders only on request, so each camera frame reaches the screen through
 * onFrameAvailable marking the frame ready and calling requestRender. Filter and intensity changes
 * go straight to the renderer, while getFlipMode and runOnMainThread serve the capture tasks and
 * the renderer's callbacks.
 */
package com.live.face.features.glrenderer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;

import java.nio.IntBuffer;

import glconfig.TextureLimits;

import glfilter.CaptureState;
import glfilter.GlFilter;
import glfilter.GridFilterGroup;

/**
 * GPU上滤镜实时处理结果的屏幕显示控制类.
 */
public class PreviewController implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, GLPreviewRenderer.RendererHost {

   public GLSurfaceView glView;

   public GLPreviewRenderer renderer;

   /**
    * Id of the active filter chain; it starts at 0, so setFilter with id 0 does nothing unless
    * forceUpdate is set.
    */
   public int filterId;

   public CaptureState captureState;

   public TextureView.SurfaceTextureListener textureListener;

   public GridFilterGroup gridFilterGroup;

   public boolean multiFilterActive;
   /** The single filter in use before a multi-filter layout replaced it. */
   public int savedFilterId;

   public Context context;

   /**
    * Last intensity set, re-applied by setFilter.
    */
   public float intensity;

   public boolean forceUpdate;

   /**
    * True between surfaceCreated and surfaceDestroyed.
    */
   public boolean surfaceReady = false;

   public PreviewController(Context context) {
      this.context = context;
      this.filterId = 0;
      this.forceUpdate = false;
   }

   public void attachView(GLSurfaceView glView, TextureView.SurfaceTextureListener textureListener) {
      this.glView = glView;
      renderer = new GLPreviewRenderer(context, this);

      if (this.glView != null) {
         ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
         ConfigurationInfo info = am.getDeviceConfigurationInfo();
         // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 is OpenGL ES
         // 2.0; without it, the renderer is created but never attached to the view.
         boolean supportsEs2 = info != null && info.reqGlEsVersion >= 0x20000;

         if (supportsEs2) {
            this.glView.setDebugFlags(GLSurfaceView.DEBUG_CHECK_GL_ERROR | GLSurfaceView.DEBUG_LOG_GL_CALLS);
            this.glView.setEGLContextClientVersion(2);

            this.glView.setRenderer(renderer);
            // setRenderMode must follow setRenderer; in this mode a frame is drawn only after
            // requestRender.
            this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            this.glView.getHolder().addCallback(this);
            this.textureListener = textureListener;
         }
      }
   }

   /**
    * Swaps the chain only when the filter id changes or forceUpdate is set. The renderer lock keeps
    * onDrawFrame from seeing the swap halfway. The current intensity is re-applied.
    */
   public void setFilter(int filterId, GlFilter filter) {
      if (this.filterId != filterId || forceUpdate) {
         this.filterId = filterId;
         synchronized (renderer) {
            // The old filters go to the release queue and are freed on the GL thread during the
            // next frame.
            renderer.flushFilters();
            renderer.addFilter(filter);
            renderer.setIntensity(intensity);
         }
      }
   }

   @Override
   public void onFrameAvailable(SurfaceTexture st) {
      renderer.frameReady = true;
      if (glView != null) {
         glView.requestRender();
      }
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      Log.d("PreviewController", "surfaceCreated()");
      surfaceReady = true;
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      Log.d("PreviewController", "surfaceChanged()");
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      Log.d("PreviewController", "surfaceDestroyed()");
      if (renderer != null) {
         // Clearing these makes onDrawFrame skip updateTexImage and the camera draw until
         // onSurfaceCreated makes a new SurfaceTexture.
         renderer.surfaceTexture = null;
         renderer.textureId = 0;
      }

      surfaceReady = false;
   }

   public void queryMaxTextureSize() {
      IntBuffer maxSize = IntBuffer.allocate(1);
      GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize);
      int maxTextureSize = maxSize.get();
      // A non-positive query result lifts the limit to Integer.MAX_VALUE.
      if (maxTextureSize <= 0) {
         // Use large number if error
         TextureLimits.maxTextureSize = Integer.MAX_VALUE;
      } else {
         TextureLimits.maxTextureSize = maxTextureSize;
      }

   }

   public GLCaptureFrame.FlipMode getFlipMode(boolean mirror, int rotation, boolean frontCamera) {
      // Only a mirrored back-camera image is flipped: rotation 0 or 180 gives FLIP_H, and 90 or
      // 270 gives FLIP_V. Front-camera or unmirrored images are left as drawn.
      if (mirror && !frontCamera) {
         return rotation % 180 == 0 ? GLCaptureFrame.FlipMode.FLIP_H : GLCaptureFrame.FlipMode.FLIP_V;
      } else {
         return GLCaptureFrame.FlipMode.FLIP_NONE;
      }
   }

   public void runOnMainThread(Runnable runnable) {
      // With a non-Activity context, the runnable runs at once on the calling thread, which may be
      // the GL thread.
      if (context instanceof Activity) {
         ((Activity) context).runOnUiThread(runnable);
      } else {
         runnable.run();
      }
   }

   /**
    * The intensity is kept so that setFilter re-applies it.
    */
   public void setIntensity(float intensity) {
      this.intensity = intensity;
      renderer.setIntensity(intensity);
   }

   public interface FilterResultListener {
      /**
       * The last flag is false for live-frame captures and carries the task's highQuality value
       * for filtered bitmaps.
       */
      void onCapturedBitmap(Bitmap bitmap, int rotation, boolean gifFrame);
   }
}
