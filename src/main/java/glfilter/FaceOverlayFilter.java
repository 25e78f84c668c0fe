/*
 * Composites an animated sprite-sheet mask over the frame, either once per detected face or as one
 * image when singleImage is set. renderChain binds this group's framebuffer, draws the input, then
 * blends maskFilter's quad using mvpMatrix, built as projection times view times modelMatrix.
 * setSize builds the projection and view, computeFaceTransform builds modelMatrix from the eye
 * positions, and updateTextureMatrix picks the sprite cell by elapsed time. setOverlayMask hands
 * over a new bitmap and clears maskTexture, and onDraw then uploads that bitmap. The synchronized
 * methods guard maskBitmap and maskTexture between these calls.
 */
package glfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import java.util.ArrayList;

/**
 * Draws an animated sprite-sheet mask over each detected face, or a single image when singleImage is set.
 */

public class FaceOverlayFilter extends FilterGroup {


    /**
     * When true, neither update method advances, so the current cell and image matrix stay frozen.
     */
    public boolean paused = false;
    /**
     * Eye positions are in preview pixels; computeFaceTransform divides them by previewWidth and
     * previewHeight.
     */
    public J_FaceDetectorInfo faceInfo = new J_FaceDetectorInfo();
    public boolean singleImage;
    public Bitmap maskBitmap;
    public float[] modelMatrix, viewMatrix, projectionMatrix;
    public int mode;
    public int gridRows, gridColumns;
    public int frameCount;
    /**
     * Row-major cell index in the sheet: column is frameIndex % gridColumns, row is frameIndex /
     * gridColumns.
     */
    public int frameIndex;
    public long lastFrameTime;
    public long lastImageTime;
    /**
     * One array is reused for every face and assigned by reference to maskFilter, so each face
     * must be drawn before the next one rewrites it.
     */
    public float[] mvpMatrix = new float[16];
    public MatrixFilter maskFilter;
    /**
     * Zero means no texture is uploaded yet; onDraw uploads maskBitmap and renderChain skips the
     * mask draw until it does.
     */
    public int maskTexture;
    /**
     * Mask anchor in the sprite cell's 0..1 texture space, passed to computeFaceTransform for
     * every face.
     */
    public float maskLeft, maskRight, maskTop;
    /** Detections counted by the mask menu before it takes the first face. */
    public int detectCount;

    /**
     * All matrices start as identity and stay that way until setSize supplies a real projection
     * and view.
     */
    public FaceOverlayFilter(Context context) {
        super(null);

        modelMatrix = new float[16];
        projectionMatrix = new float[16];
        mode = 0;
        viewMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);

        maskFilter = new MatrixFilter();
        maskFilter.texCoordBuffer = flippedTextureBuffer;
        addFilter(maskFilter);
    }

    /**
     * The bitmap becomes owned by this filter: a later setOverlayMask or release recycles it.
     * maskItem is used only for logging, and the animation restarts from cell 0.
     */
    public synchronized FaceOverlayFilter setOverlayMask(final int maskItem, int gridRows, int gridColumns, int frameCount, Bitmap bitmap, float maskLeft, float maskRight, float maskTop) {
        if (debug)
            Log.d("Unity", "setOverlayMask, mask id = " + maskItem);
        releaseMaskBitmap();

        // The old texture id is captured and its deletion added to pendingActions rather than done
        // here. Zeroing maskTexture makes the next onDraw upload the new bitmap.
        if (maskTexture != 0) {
            final int deleteTexture = maskTexture;
            Runnable deleteFunc = new Runnable() {
                @Override
                public void run() {
                    GlUtil.deleteTexture(deleteTexture);
                    if (debug)
                        Log.d("Unity", "GlUtil.deleteTexture(deleteTexture) = " + deleteTexture);
                }
            };
            if (pendingActions == null)
                pendingActions = new ArrayList<>();
            pendingActions.add(deleteFunc);
            maskTexture = 0;
        }

        maskBitmap = bitmap;
        this.gridRows = gridRows;
        this.gridColumns = gridColumns;
        this.frameCount = frameCount;
        this.frameIndex = 0;
        this.lastFrameTime = 0;

        this.maskLeft = maskLeft;
        this.maskRight = maskRight;
        this.maskTop = maskTop;

        return this;
    }

    /**
     * Example: eyes at (300,200) and (340,200) in a 640x480 preview normalize to (0.469,0.417) and
     * (0.531,0.417). Their midpoint maps to x 0 and y (0.417-0.5)*-2 = 0.167, which is then
     * multiplied by height/width to fit the ±aspect projection from setSize.
     */
    public void computeFaceTransform(int faceIndex, float left, float right, float top) {
        if (maskBitmap == null) {
            Log.e("Unity", "mask item or resource is null");
            return;
        }

        if (faceInfo.previewWidth == 0 || faceInfo.previewHeight == 0) {
            Log.e("Unity", "faceInfo preview width or height is zero");
            return;
        }

        PointF pivot = new PointF(0.5f, 0.5f);
        PointF leftEye = new PointF((float) faceInfo.eyeLeft[faceIndex].x / faceInfo.previewWidth, (float) faceInfo.eyeLeft[faceIndex].y / faceInfo.previewHeight);
        PointF rightEye = new PointF((float) faceInfo.eyeRight[faceIndex].x / faceInfo.previewWidth, (float) faceInfo.eyeRight[faceIndex].y / faceInfo.previewHeight);
        PointF eyeCenter = new PointF((leftEye.x + rightEye.x) / 2, (leftEye.y + rightEye.y) / 2);

        eyeCenter.x = (eyeCenter.x - pivot.x) * 2.0f;
        eyeCenter.y = (eyeCenter.y - pivot.y) * -2.0f;
        eyeCenter.y = (float) height / width * eyeCenter.y;

        // M moves the anchor, the middle of left and right at height top, to the origin, so the
        // rotation and scale act around it.
        float translateX = (left + right) / 2 - pivot.x;
        float translateY = top - pivot.y;

        float[] M = new float[16];

        Matrix.setIdentityM(M, 0);
        Matrix.translateM(M, 0, translateX, translateY, 0);

        float[] R = new float[16];
        Matrix.setIdentityM(R, 0);
        // atan only covers -90..90 degrees; adding 180 handles a left eye that lies to the right
        // of the right eye.
        double angle = Math.atan((double) (rightEye.y - leftEye.y) / (double) (rightEye.x - leftEye.x)) * 180.0 / Math.PI;
        if (leftEye.x > rightEye.x)
            angle += 180.0;
        Matrix.rotateM(R, 0, -(float) angle, 0, 0, 1.0f);
        // Eye distance, with its vertical part corrected for aspect, divided by the anchor span.
        // For example, a span of 0.0625 with right-left 0.25 gives a scale of 0.25.
        float scale = (float) Math.sqrt(Math.pow(leftEye.x - rightEye.x, 2) + Math.pow((leftEye.y - rightEye.y) * height / width, 2)) / (right - left);
        // only the vertical scale follows the aspect ratio of one sprite cell
        float scaleY = scale;
        if (maskBitmap != null && gridColumns > 0 && gridRows > 0)
            scaleY = scale / (((float) maskBitmap.getWidth() / gridColumns) / ((float) maskBitmap.getHeight() / gridRows));
        Matrix.scaleM(R, 0, scale, scaleY, 0);

        float[] T2 = new float[16];
        Matrix.setIdentityM(T2, 0);
        Matrix.translateM(T2, 0, eyeCenter.x, eyeCenter.y, 0);

        Matrix.setIdentityM(modelMatrix, 0);
        // The result is T2*R*M: a vertex is first moved to the anchor, then rotated and scaled,
        // then placed at the eye midpoint.
        Matrix.multiplyMM(modelMatrix, 0, T2, 0, R, 0);
        Matrix.multiplyMM(modelMatrix, 0, modelMatrix, 0, M, 0);
    }

    /**
     * Example: with 4 columns, 2 rows and frameIndex 5, the offset is (0.25, 0.5) and the scale is
     * (0.25, 0.5). Each frame lasts 1000/frameCount ms, so one loop of frameCount frames takes
     * about a second. A zero count returns before that division.
     */
    public void updateTextureMatrix() {
        if (gridColumns == 0 || gridRows == 0 || frameCount == 0) {
            Log.e("Unity", "updateTextureMatrix, col or row is 0");
            return;
        }

        if (!paused && System.currentTimeMillis() - lastFrameTime > 1000 / frameCount) {
            float[] M = new float[16];
            Matrix.setIdentityM(M, 0);
            float cellWidth = 1.0f / gridColumns;
            float cellHeight = 1.0f / gridRows;
            Matrix.translateM(M, 0, cellWidth * (frameIndex % gridColumns), cellHeight * (frameIndex / gridColumns), 0);
            Matrix.scaleM(M, 0, cellWidth, cellHeight, 1.0f);
            maskFilter.texMatrix = M;

            frameIndex++;
            if (frameIndex >= frameCount)
                frameIndex = 0;

            lastFrameTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    /**
     * The upload happens only while maskTexture is zero, so each setOverlayMask causes one upload.
     * A recycled bitmap is skipped.
     */
    @Override
    public synchronized void onDraw() {
        if (maskTexture == 0) {
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskTexture = GlUtil.loadBitmapTexture(maskBitmap);
                Log.d("Unity", "GlUtil.createBitmapTexture = " + maskTexture);
            }
        }

        super.onDraw();
    }

    /**
     * modelMatrix is reset to a stretch of 1.5 on the y axis only, throttled by its own timestamp
     * at the same interval as the frame advance.
     */
    public void updateImageMatrix() {

        if (!paused && System.currentTimeMillis() - lastImageTime > 1000 / frameCount) {
            int w = maskBitmap.getWidth();
            int h = maskBitmap.getHeight();
            float scale = 1.0f;
            float[] M = new float[16];
            Matrix.setIdentityM(M, 0);
            Matrix.scaleM(M, 0, scale, scale * 1.5f, 0);

            Matrix.setIdentityM(modelMatrix, 0);
            Matrix.multiplyMM(modelMatrix, 0, modelMatrix, 0, M, 0);

            lastImageTime = System.currentTimeMillis();
        }
    }

    @Override
    public synchronized void renderChain() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFramebufferId());
        draw();

        if (singleImage) {
            updateImageMatrix();
            updateTextureMatrix();

            GLES20.glEnable(GLES20.GL_BLEND);
            // Source color is added unscaled, so the mask texture's color is expected to be
            // already multiplied by its alpha.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // Combine the current model matrix with the projection matrix:
            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

            // Apply the combined matrix to our image filter:
            maskFilter.mvpMatrix = mvpMatrix;

            if (maskTexture != 0) {
                maskFilter.setTextureId(maskTexture, 0);
                maskFilter.draw();
            }

        } else {
            // Returning here happens before blending is enabled, so skipping the glDisable leaves
            // no blend state behind.
            if (faceInfo == null || faceInfo.numDetectedFaces <= 0)
                return;

            updateTextureMatrix();
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // computeFaceTransform overwrites the shared modelMatrix, so each face is combined and
            // drawn before the next iteration.
            for (int i = 0; i < faceInfo.numDetectedFaces; i++) {
                computeFaceTransform(i, maskLeft, maskRight, maskTop);

                // Combine the current model matrix with the projection matrix:
                Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
                Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

                // Apply the combined matrix to our image filter:
                maskFilter.mvpMatrix = mvpMatrix;

                if (maskTexture != 0) {
                    maskFilter.setTextureId(maskTexture, 0);
                    maskFilter.draw();
                }
            }
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * The projection covers x in -1..1 and y in ±height/width, which matches the y scaling in
     * computeFaceTransform. For 720x1280 the y range is ±1.778. The camera sits at z=1 looking at
     * the origin with y up. Both are rebuilt only when positive dimensions change.
     */
    @Override
    public void setSize(int width, int height) {
        if (width > 0 && height > 0 && (width != this.width || height != this.height)) {
            final float aspectRatio = (float) height / width;

            Matrix.orthoM(projectionMatrix, 0, -1.0F, 1.0F, -aspectRatio, aspectRatio, -2.0f, 2.0f);
            Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        }
        super.setSize(width, height);
    }

    @Override
    public synchronized void release() {
        if (debug)
            Log.d("Unity", "destroy");

        releaseMaskBitmap();
        // Unlike setOverlayMask, this deletes the texture at once instead of queuing it.
        if (maskTexture != 0) {
            GlUtil.deleteTexture(maskTexture);
            maskTexture = 0;
            if (debug)
                Log.d("Unity", "GlUtil.deleteTexture(mBitmapTexture) = " + maskTexture);
        }

        super.release();
    }

    /**
     * The null check makes repeated calls no-ops.
     */
    public synchronized void releaseMaskBitmap() {
        if (maskBitmap != null) {
            if (!maskBitmap.isRecycled())
                maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    @Override
    public synchronized void destroy() {
        // Zeroing the face count makes renderChain draw no face masks until new detections arrive.
        // Zeroing maskTexture lets onDraw upload again if a bitmap is still held.
        super.destroy();
        maskTexture = 0;
        faceInfo.numDetectedFaces = 0;
    }

    /**
     * Overridden to do nothing, so the argument is discarded.
     */
    @Override
    public void setLastFilter(GlFilter lastFilter) {
    }
}
