/*
 * GLSurfaceView renderer that draws the camera preview through a chain of GL filters.
 * onSurfaceCreated makes an external OES texture wrapped in a SurfaceTexture and hands it to the
 * host controller on the main thread. onDrawFrame then latches each camera image, frees filters
 * queued by other threads, renders the image into a framebuffer, runs applyFilters, optionally
 * tiles the result and draws it letterboxed to the window. applyFilters is also called by
 * BitmapFilterTask for still images. The filter list and the release queue each have their own
 * lock, and onDrawFrame holds the renderer's own lock around applyFilters.
 */
package com.live.face.features.glrenderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.Log;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterChainFactory;

import compat.ColorCompat;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import glfilter.BlendFilter;
import glfilter.CenterFocusFilter;
import glfilter.ContextToneFilter;
import glfilter.CropFilter;
import glfilter.ExternalTextureFilter;
import glfilter.FaceOverlayFilter;
import glfilter.FrameBufferObject;
import glfilter.GlFilter;
import glfilter.GlFrameFilter;
import glfilter.GlUtil;
import glfilter.InnerGlowFilter;
import glfilter.MatrixFilter;
import glfilter.OverlayFilter;
import glfilter.SurfaceTextureAvailableTask;
import glfilter.SurfaceTextureUpdateTask;
import glfilter.TiledFilter;

public class GLPreviewRenderer implements GLSurfaceView.Renderer {
    //预览相关
    public SurfaceTexture surfaceTexture;
    /**
     * Size of the camera frame; while either is 0, onDrawFrame logs a warning and draws nothing
     * but the clear color.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Window size from onSurfaceChanged, used to fit and centre the output.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * External OES texture that surfaceTexture writes into; reset to 0 by
     * PreviewController.surfaceDestroyed.
     */
    public int textureId;
    /**
     * Most recent valid applyFilters output, taken before tiling; FrameCaptureTask reads it and
     * onSurfaceCreated clears it.
     */
    public FrameBufferObject lastFrame;

    public Context context;
    /**
     * Every use of this host casts it to PreviewController, so any other implementation throws
     * ClassCastException.
     */
    public RendererHost listener;

    public PointF focusPoint = new PointF(0.5f, 0.5f);
    public CenterFocusFilter beautyFilter = new CenterFocusFilter();
    public ExternalTextureFilter mainFilter = new ExternalTextureFilter();
    public CropFilter cropFilter = new CropFilter();
    /**
     * Filters dropped by flushFilters wait here until the next onDrawFrame releases them on the GL
     * thread.
     */
    public ArrayList<GlFilter> releaseQueue = new ArrayList<>();
    /**
     * Texture ids deleted on the next frame, under the releaseQueue lock.
     */
    public ArrayList<Integer> texturesToDelete = new ArrayList<>();
    /**
     * User filter chain, applied in list order; guarded by locking the list itself.
     */
    public ArrayList<GlFilter> filters = new ArrayList<>();
    /**
     * Created with intensity 0, so applyFilters skips it until that intensity is raised above 0.
     */
    public ContextToneFilter blurFilter;
    public InnerGlowFilter innerGlowFilter;
    public BlendFilter blendFilter;
    /**
     * Set by PreviewController.onFrameAvailable; until then no camera image is drawn.
     */
    public boolean frameReady = false;

    // --- 滤镜开关及强度相关 ---
    public boolean beautyRequested;
    /**
     * The beauty pass runs only when beautyRequested is true and beautyEnabled is false.
     */
    public boolean beautyEnabled;
    public TiledFilter tiledFilter = new TiledFilter();
    public boolean squareCrop;
    /**
     * SurfaceTexture transform, refreshed each frame and handed to mainFilter.
     */
    public final float[] transformMatrix = new float[16];
    public MatrixFilter outputFilter = new MatrixFilter();
    public OverlayFilter overlayFilter = new OverlayFilter();
    /**
     * Clear color components in the 0..1 range, taken from the camera_background resource.
     */
    public float bgRed;
    public float bgGreen;
    public float bgBlue;

    /**
     * Null means no face overlay; when set, it is drawn only while it holds a mask bitmap.
     */
    public FaceOverlayFilter faceOverlay;

    /**
     * 监听器
     */
    public interface RendererHost {
    }

    public enum LomoType {
        NONE,
        CIRCLE,
        RECTANGLE
    }

    /**
     * Runs a framebuffer through the effect pipeline and returns the last framebuffer drawn, which
     * is the input itself if every stage is skipped. The order is: tone filter when its intensity
     * is above 0, then the user filters, a blend of the pre-chain and post-chain images, beauty,
     * face mask, and square crop.
     */
    public FrameBufferObject applyFilters(FrameBufferObject frameBuffer) {
        if (this.blurFilter.intensity > 0.0F && frameBuffer.isValid()) {
            this.blurFilter.setSize(frameBuffer.width, frameBuffer.height);
            this.blurFilter.setTexture(frameBuffer.textureId);
            this.blurFilter.bindAndDraw();
            frameBuffer = this.blurFilter.getFrameBuffer();
        }

        FrameBufferObject result;
        synchronized (this.filters) {
            Iterator<GlFilter> iterator = this.filters.iterator();
            result = frameBuffer;
            while (iterator.hasNext()) {
                GlFilter filter = iterator.next();
                // Stops the chain at the first invalid framebuffer; later filters are not drawn
                // and the last valid result is kept.
                if (!result.isValid()) {
                    break;
                }

                filter.setSize(result.width, result.height);
                filter.setTexture(result.textureId);
                filter.bindAndDraw();
                result = filter.getFrameBuffer();
            }

            // mix the unfiltered and the filtered frame unless the blend is at full strength
            if (frameBuffer != result) {
                BlendFilter blend = this.blendFilter;
                // At blend intensity 1.0 or above, the chain result is returned unmixed;
                // setIntensity forces 1.0 whenever a filter takes the intensity itself.
                if (blend != null && !(blend.intensity >= 1.0F)) {
                    blend.setSize(result.width, result.height);
                    this.blendFilter.setTextureId(frameBuffer.textureId, 0);
                    this.blendFilter.setTextureId(result.textureId, 1);
                    this.blendFilter.bindAndDraw();
                    result = this.blendFilter.frameBuffer;
                }
            }
        }

        if (this.beautyRequested && !this.beautyEnabled && result.isValid()) {
            this.beautyFilter.setSize(result.width, result.height);
            this.beautyFilter.setTexture(result.textureId);
            this.beautyFilter.bindAndDraw();
            result = this.beautyFilter.getFrameBuffer();
        }

        FaceOverlayFilter face = this.faceOverlay;
        if (face != null) {
            boolean hasMask;
            // The mask reference is read under the overlay's own lock, and the overlay is drawn
            // only when a mask is present.
            synchronized (face) {
                hasMask = face.maskBitmap != null;
            }

            if (hasMask) {
                face.setSize(result.width, result.height);
                face.setTexture(result.textureId);
                face.bindAndDraw();
                result = face.getFrameBuffer();
            }
        }

        if (this.squareCrop && result.isValid()) {
            int height = result.height;
            int width = result.width;
            // Crops the centre square of a portrait frame: for 1080x1920, top = 420 and bottom =
            // 1500, so texture rows 420/1920 to 1500/1920 are drawn into a 1080x1080 framebuffer.
            int top = (height - width) / 2;
            GLES20.glViewport(0, 0, width, width);
            this.cropFilter.setTexture(result.textureId);
            CropFilter crop = this.cropFilter;
            int cropWidth = result.width;
            int cropHeight = result.height;
            crop.width = cropWidth;
            crop.height = cropHeight;
            int bottom = cropHeight - top;
            // Entries 0 and 4 get x = 0 and entries 2 and 6 get x = 1; entries 1 and 3 take the
            // top y and entries 5 and 7 the bottom y.
            float[] coords = GlFrameFilter.TEXTURE_VERTICES.clone();
            float fullWidth = crop.width;
            coords[0] = 0 / fullWidth;
            coords[4] = coords[0];
            coords[2] = cropWidth / fullWidth;
            coords[6] = coords[2];
            float fullHeight = crop.height;
            coords[5] = bottom / fullHeight;
            coords[7] = coords[5];
            coords[1] = top / fullHeight;
            coords[3] = coords[1];
            crop.cropBuffer.clear();
            crop.cropBuffer = GlUtil.createFloatBuffer(coords);
            crop.frameBuffer.initFramebuffer(cropWidth - 0, bottom - top);
            this.cropFilter.bindAndDraw();
            result = this.cropFilter.frameBuffer;
        }
        return result;
    }

    /**
     * Routes the intensity either into the filters or into the blend. Each filter reporting a
     * pending update receives it as progress. If any filter does, the blend is set to 1.0, so
     * applyFilters skips mixing; otherwise the blend takes the value. For example, with 0.6, such
     * a filter gets progress 0.6 and the blend gets 1.0; without one, the blend gets 0.6.
     */
    public void setIntensity(float newIntensity) {

        synchronized (filters) {

            boolean progressSet = false;
            for (GlFilter filter : filters) {
                if (filter != null && filter.hasPendingUpdate()) {
                    filter.setProgress(newIntensity);
                    progressSet = true;
                }
            }

            if (progressSet) {
                newIntensity = 1.0F;
            }

            BlendFilter blend = this.blendFilter;
            if (blend != null) {
                blend.intensity = newIntensity;
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(this.bgRed, this.bgGreen, this.bgBlue, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Latches the newest camera image; this is skipped once surfaceDestroyed has nulled the
        // SurfaceTexture.
        if (this.surfaceTexture != null) {
            this.surfaceTexture.updateTexImage();
            this.surfaceTexture.getTransformMatrix(this.transformMatrix);
        }
        // Filters and textures handed over by other threads are freed here, on the GL thread,
        // before anything is drawn.
        synchronized (this.releaseQueue) {
            if (!this.releaseQueue.isEmpty()) {
                Iterator<GlFilter> filterIterator = this.releaseQueue.iterator();

                while (filterIterator.hasNext()) {
                    GlFilter filter = filterIterator.next();
                    filter.release();
                }

                this.releaseQueue.clear();
            }

            if (!this.texturesToDelete.isEmpty()) {
                Iterator<Integer> textureIterator = this.texturesToDelete.iterator();

                while (textureIterator.hasNext()) {
                    Integer texture = textureIterator.next();
                    GlUtil.deleteTexture(texture);
                }

                this.texturesToDelete.clear();
            }
        }

        if (this.frameWidth != 0 && this.frameHeight != 0) {
            // mainFilter renders the external camera texture, with the SurfaceTexture transform,
            // into an ordinary framebuffer that the chain can read.
            if (this.surfaceTexture != null && this.frameReady) {
                GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
                this.mainFilter.setSize(this.frameWidth, this.frameHeight);
                this.mainFilter.textureTransform = this.transformMatrix;
                this.mainFilter.setTextureId(this.textureId, 0);
                this.mainFilter.bindAndDraw();
                FrameBufferObject input = this.mainFilter.frameBuffer;
                FrameBufferObject output;
                int width;
                int height;
                // Shares the renderer lock with PreviewController.setFilter, which holds it while
                // swapping the chain.
                synchronized (this) {
                    output = this.applyFilters(input);
                    width = output.width;
                    height = output.height;
                    if (output.isValid()) {
                        this.lastFrame = output;
                        TiledFilter tiled = this.tiledFilter;
                        // Tiling runs only when there is more than one tile, and lastFrame is
                        // stored before it.
                        if (tiled.columns * tiled.rows > 1) {
                            GLES20.glViewport(0, 0, width, height);
                            this.tiledFilter.setSize(width, height);
                            this.tiledFilter.setTexture(output.textureId);
                            this.tiledFilter.bindAndDraw();
                            output = this.tiledFilter.frameBuffer;
                            width = output.width;
                            height = output.height;
                        }
                    }
                }

                if (output.isValid()) {
                    // Fits the output to the view width and centres it vertically: a 720x1280
                    // output on a 1080x2000 view gives drawHeight 1920 and a y offset of 40.
                    int drawHeight = height * this.viewWidth / width;
                    GLES20.glViewport(0, (this.viewHeight - drawHeight) / 2, this.viewWidth, drawHeight);
                    // Binding 0 targets the window surface.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    this.outputFilter.setTexture(output.textureId);
                    this.outputFilter.bindAndDraw();
                    // If the output is invalid, only the clear color remains on screen.
                    return;
                }

            }
        } else {
            Log.w("GLPreviewRender", "frame size is zero");
        }

    }

    /**
     * create GLSurfaceView's renderer
     *
     * @param listener host that receives the SurfaceTexture
     */
    public GLPreviewRenderer(Context context, RendererHost listener) {
        //初始化Filter
        this.context = context;
        this.listener = listener;
        // The blend starts at 1.0 and the tone filter at 0, so neither changes the image until an
        // intensity is set.
        this.blendFilter = new BlendFilter(1.0F);
        this.blurFilter = new ContextToneFilter(context, 0.0F);
        this.innerGlowFilter = new InnerGlowFilter(context);
        int cameraBackground = ColorCompat.getColor(context, R.color.camera_background);
        // Each 0..255 channel is scaled to 0..1; for example, 51 gives 0.2.
        this.bgRed = Color.red(cameraBackground) / 255.0F;
        this.bgGreen = Color.green(cameraBackground) / 255.0F;
        this.bgBlue = Color.blue(cameraBackground) / 255.0F;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("GLPreviewRender", "onSurfaceChanged(), width = " + width + ", height = " + height);
        // Stores the window size for letterboxing, then posts the current SurfaceTexture and size
        // to the controller on the main thread.
        this.viewWidth = width;
        this.viewHeight = height;
        RendererHost host = this.listener;
        if (host != null) {
            SurfaceTexture texture = this.surfaceTexture;
            PreviewController controller = (PreviewController) host;
            controller.runOnMainThread(new SurfaceTextureAvailableTask(controller, texture, width, height));
        }

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d("GLPreviewRender", "onSurfaceCreated()");
        // Runs for each new GL context. Every filter is destroyed, queued releases are dropped
        // without being released, lastFrame is cleared, and the old SurfaceTexture is released
        // before a new one is made.
        this.mainFilter.destroy();
        this.outputFilter.destroy();
        this.tiledFilter.destroy();
        this.cropFilter.destroy();
        this.blendFilter.destroy();
        this.blurFilter.destroy();
        this.beautyFilter.destroy();
        this.overlayFilter.destroy();
        this.innerGlowFilter.destroy();
        if (this.faceOverlay != null) {
            this.faceOverlay.destroy();
        }

        Iterator<GlFilter> iterator = this.filters.iterator();

        while (iterator.hasNext()) {
            GlFilter filter = iterator.next();
            filter.destroy();
        }

        synchronized (this.releaseQueue) {
            this.releaseQueue.clear();

        }

        this.lastFrame = null;
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GlUtil.checkGlError("glGenTextures");
        int texture = textures[0];
        // GL_TEXTURE_EXTERNAL_OES is the target SurfaceTexture needs.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GlUtil.checkGlError("glBindTexture " + texture);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil.checkGlError("glTexParameter");
        this.textureId = texture;
        SurfaceTexture newTexture = this.surfaceTexture = new SurfaceTexture(this.textureId);
        RendererHost host = this.listener;
        if (host != null) {
            PreviewController controller = (PreviewController) host;
            // Called here because glGetIntegerv needs the GL context that is current on this
            // thread.
            controller.queryMaxTextureSize();
            // The new SurfaceTexture goes to the controller on the main thread, or runs inline
            // when the controller's context is not an Activity.
            controller.runOnMainThread(new SurfaceTextureUpdateTask(controller, newTexture));
        }

    }

    /**
     * Appends to the end of the chain; null is ignored.
     */
    public void addFilter(GlFilter filter) {
        if (filter != null) {
            synchronized (this.filters) {
                this.filters.add(filter);
            }

        }
    }

    /**
     * destroy draw filters
     */
    public void release() {
        ArrayList<GlFilter> filters = this.filters;
        // Filter release() runs only off the main thread; from the main thread the filters are
        // just removed from the list. The face overlay's mask bitmap is released either way.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Iterator<GlFilter> iterator = filters.iterator();

            while (iterator.hasNext()) {
                GlFilter filter = iterator.next();
                filter.release();
            }
        }

        filters.clear();

        if (this.faceOverlay != null) {
            this.faceOverlay.releaseMaskBitmap();
        }
    }

    /**
     * Puts a filter's chain back, built anew since the old one was released on flush.
     */
    public void restoreFilters(int filterId) {
        // Appends without flushing, so any filters still in the list stay ahead of the new chain.
        addFilter(FilterChainFactory.createFilterChain(context, filterId));
    }

    /**
     * flush existing filters
     */
    public void flushFilters() {
        // Takes the filters lock and then the releaseQueue lock. The filters move to the queue, so
        // onDrawFrame releases them on the GL thread, and the emptied list makes applyFilters skip
        // the user chain until new filters arrive.
        synchronized (this.filters) {
            if (!this.filters.isEmpty()) {
                synchronized (this.releaseQueue) {
                    this.releaseQueue.addAll(this.filters);
                }

                this.filters.clear();
            }
        }
    }
}
