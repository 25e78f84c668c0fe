/*
 * Erases or restores pixels of a sticker bitmap with a soft round brush and keeps a bounded undo
 * history of the results. onTouchEvent turns single-finger moves into a path in bitmap
 * coordinates, using the inverse of canvasMatrix from the last onDraw, while two fingers scale and
 * zoomMode pans. Each onDraw rebuilds resultBitmap from the latest undoStack entry plus the live
 * path. After ACTION_UP flags a stroke, onDraw pushes that result onto both stacks. canvasMatrix
 * is the EditView canvas's own matrix object, so pan and zoom here move that view too, and
 * pipMatrix is scaled and moved in step when set.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.android.gms.internal.ads.qp1;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.ActivityHolder;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.ScaleEndListener;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.ScaleUpdateListener;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SkewXEndListener;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SkewXUpdateListener;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SkewYEndListener;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SkewYUpdateListener;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity.UndoRedoHolder;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends View {
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Canvas resultCanvas;

    /** Paint dùng để erase (loại bỏ pixel trong path). */
    public Paint erasePaint;

    /** Path để vẽ nét tẩy. */
    public Path erasePath = new Path();

    /**
     * Mỗi khi đi đủ 1 nét, ta lưu trạng thái bitmap vào list. Goi la undoStack
     * => giúp undo.
     */
    public List<Bitmap> undoStack;
    /**
     * Grows and shrinks together with undoStack in the shown code; updateRedoButton enables redo
     * only when this list is the longer of the two.
     */
    public List<Bitmap> redoStack;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    /** Các giá trị tuỳ chỉnh */
    public Matrix canvasMatrix;      // Ma trận hiển thị (sync pan/zoom)
    public Matrix pipMatrix;         // Ma trận hiển thị sang editor chính
    /**
     * Per-event factor from the detector, relative to the previous event, so postScale compounds
     * it into the matrices.
     */
    public float  scaleFactor  = 0;
    /**
     * Midpoint of the two pointers. scaleDetector runs before these values are updated, so onScale
     * scales about the midpoint from the previous two-finger event.
     */
    public float  focusX  = 0.0f, focusY  = 0.0f;
    public boolean multiTouch = false;
    /**
     * Rebuilt at the start of every onDraw and used to map touches into bitmap coordinates.
     */
    public Matrix inverseMatrix = new Matrix();

    // Hardness: 0..100 => blur radius = eraserSize*1.8*(100-hardness)/200
    public float hardness    = 50;
    /**
     * Stroke width in bitmap pixels; the cursor circle uses half of it as its radius.
     */
    public float eraserSize  = 50;

    /**
     * Set on the ACTION_UP of a stroke with a path and used once by the next onDraw, which commits
     * the stroke and clears the flag.
     */
    public boolean strokeFinished = false;
    /**
     * Applied only when drawing to the screen, so the snapshots in the stacks keep full opacity.
     */
    public int bitmapAlpha = 255;

    public static final int MODE_ERASE = 2;
    public static final int MODE_RESTORE = 3;
    /**
     * Read on each onDraw, so a change applies to the live stroke at the next draw.
     */
    public int mode = MODE_ERASE;
    /**
     * True from the first ACTION_MOVE until ACTION_UP; the cursor is drawn only while it is set.
     */
    public boolean drawing = false;
    public boolean zoomMode;

    /**
     * Last touch in bitmap coordinates; it is null until the first single-finger touch, which
     * keeps drawCursor idle.
     */
    public float[] touchPoint;
    /**
     * 2 dp in screen pixels; drawCursor divides it by the zoom to get a width in bitmap space.
     */
    public float cursorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    public Paint cursorPaint;
    public Paint maskPaint;


    // Interface callback để cập nhật PiP khi eraser thay đổi matrix
    public interface StrokeCallback {
    }
    /**
     * Only null-checked and cast to ActivityHolder, which is how it reaches the activity's
     * EditView.
     */
    public StrokeCallback callback;

    public void setCallbackListener(StrokeCallback callback) {
        this.callback = callback;
    }

    // Interface callback để cập nhật undo/redo state
    public interface UndoRedoListener {
    }
    public UndoRedoListener undoRedoListener;

    /**
     * The listener is cast to UndoRedoHolder at once, so it must be one and must not be null; both
     * buttons start disabled at half opacity.
     */
    public void setUndoRedoStageChangeListener(UndoRedoListener listener) {
        undoRedoListener = listener;
        ((UndoRedoHolder) listener).activity.buttonUndo.setEnabled(false);
        ((UndoRedoHolder) listener).activity.buttonUndo.setAlpha(0.5f);
        ((UndoRedoHolder) listener).activity.buttonRedo.setEnabled(false);
        ((UndoRedoHolder) listener).activity.buttonRedo.setAlpha(0.5f);
    }

    public EraserView(Context context, EditView editView) {
        super(context);

        // Lấy cấu hình từ EditView
        canvasMatrix = editView.canvasView.canvasMatrix;
        sourceBitmap = editView.getSavedStickerBitmap();

        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        // Entry 0 is the starting state. Trimming removes from index 1 or later, and undo needs
        // more than one entry, so this entry is never dropped.
        undoStack.add(Bitmap.createBitmap(sourceBitmap));
        redoStack.add(Bitmap.createBitmap(sourceBitmap));
        // Khởi tạo cử chỉ kéo/zoom
        gestureDetector = new GestureDetector(context, new ScrollListener());
        scaleDetector   = new ScaleGestureDetector(context, new ScaleListener());

        // resultBitmap sẽ chứa kết quả
        resultBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                sourceBitmap.getConfig()
        );
        resultCanvas = new Canvas(resultBitmap);
    }

    public final void updateRedoButton() {
            // Casts without a null check, so undoRedoListener must be set before this is called.
            if(undoStack.size() < redoStack.size()) {
                ((UndoRedoHolder)undoRedoListener).activity.buttonRedo.setEnabled(true);
                ((UndoRedoHolder) undoRedoListener).activity.buttonRedo.setAlpha(1);

            }
        else {
                ((UndoRedoHolder)undoRedoListener).activity.buttonRedo.setEnabled(false);
                ((UndoRedoHolder)undoRedoListener).activity.buttonRedo.setAlpha(0.5f);
            }
    }

    public final void updateUndoButton() {
        if (undoRedoListener != null) {
            // More than one entry means at least one committed stroke beyond the base entry.
            if(undoStack.size() > 1) {
                ((UndoRedoHolder) undoRedoListener).activity.buttonUndo.setEnabled(true);
                ((UndoRedoHolder) undoRedoListener).activity.buttonUndo.setAlpha(1.0f);
            }
            else{
                ((UndoRedoHolder) undoRedoListener).activity.buttonUndo.setEnabled(false);
                ((UndoRedoHolder) undoRedoListener).activity.buttonUndo.setAlpha(0.5f);
            }
        }
    }

    public final void drawCursor(){
        // Skipped on the commit frame so the circle does not end up in the snapshot taken later in
        // the same onDraw; also skipped during a pinch and before any touch.
        if(!strokeFinished && touchPoint != null && !multiTouch){
            if(drawing) {
                // Giữ độ dày viền cursor cố định theo mức zoom hiện tại
                float[] values = new float[9];
                canvasMatrix.getValues(values);
                float scaleX = values[0];
                float skewY = values[3];
                // sqrt(scaleX² + skewY²) is the length of the matrix's mapped x axis, its zoom
                // even under rotation; e.g. a 4 px cursorWidth at zoom 2 becomes 2 bitmap units,
                // which shows 4 px wide on screen.
                cursorPaint.setStrokeWidth(cursorWidth / (float) Math.sqrt(skewY * skewY + scaleX * scaleX));
                // Drawn into resultBitmap, which is cleared every frame, so circles do not pile
                // up.
                resultCanvas.drawCircle(touchPoint[0], touchPoint[1], eraserSize/2, cursorPaint);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvasMatrix.invert(inverseMatrix);
        // Everything below is drawn in bitmap coordinates.
        canvas.setMatrix(canvasMatrix);

        boolean strokeCommitted = false;
        // Paints are created lazily, for either mode. Setters also rebuild them.
        if(erasePaint == null) initPaints();
        if(mode == MODE_ERASE) {
            // DST_OUT lets the path cut alpha out of the snapshot drawn just before it.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // Rebuilt from the last committed snapshot every frame, so the live path is applied
            // once rather than stacking over earlier frames.
            resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            resultCanvas.drawBitmap(undoStack.get(undoStack.size() - 1), 0, 0, null);
            resultCanvas.drawPath(erasePath, erasePaint);
            drawCursor();
        } else if (mode == MODE_RESTORE){
            // Without a transfer mode the path is painted solid, forming a mask for the next step.
            erasePaint.setXfermode(null);

            resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


            resultCanvas.drawPath(erasePath, erasePaint);
            // SRC_IN keeps source pixels only where the path was painted, with its blurred edge
            // alpha. The snapshot then goes on top, so restored pixels show only where the
            // snapshot is transparent.
            resultCanvas.drawBitmap(sourceBitmap, 0, 0, maskPaint);
            resultCanvas.drawBitmap(undoStack.get(undoStack.size() - 1), 0, 0, null);
            drawCursor();
        }

        if (strokeFinished) {
            // Both stacks get a snapshot of the composed result; past 15 entries the oldest
            // stroke, at index 1, is dropped and the base at 0 is kept.
            undoStack.add(Bitmap.createBitmap(resultBitmap));
            redoStack.add(Bitmap.createBitmap(resultBitmap));
            if(undoStack.size() > 15){
                undoStack.remove(1);
                redoStack.remove(1);
            }
            // With the path and result cleared, this frame shows the new top snapshot, chosen
            // below.
            erasePath.reset();
            resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if(undoStack.size() > 15){
                undoStack.remove(2);
                redoStack.remove(2);
            }
            strokeCommitted = true;
            updateUndoButton();

        }
        // Vẽ kết quả đã đục
        Paint paint = new Paint();
        paint.setAlpha(bitmapAlpha);
        Bitmap bitmap = resultBitmap;
        if(strokeCommitted) {
            bitmap = undoStack.get(undoStack.size() - 1);
            // Cleared here, so each ACTION_UP commits at most once.
            strokeFinished = false;
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including those later used for panning or drawing.
        scaleDetector.onTouchEvent(event);

        // Multi-touch (zoom/pan)
        if (event.getPointerCount() == 2) {
            multiTouch = true;
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            focusX = (x1 + x2) / 2;

            float y1 = event.getY(0);
            float y2 = event.getY(1);
            focusY = (y1 + y2) / 2;
            return true;
        }

        if(zoomMode){
            // With zoomMode on, single-finger scrolls pan the view and nothing is erased.
            gestureDetector.onTouchEvent(event);
            return true;
        }

        touchPoint = new float[]{
                event.getX(),
                event.getY()
        };
        // Uses the inverse from the last onDraw to land the point in bitmap pixels.
        inverseMatrix.mapPoints(touchPoint);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                strokeFinished = false;
                if(callback != null){
                    ((ActivityHolder) callback).activity.editView.savedMatrix.set(pipMatrix);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The finger left on the screen after a pinch does not erase.
                if (multiTouch) break;
                drawing = true;
                // The first point starts the path; the lineTo to the same point that follows draws
                // a round dot with the round cap.
                if (erasePath.isEmpty()) {
                    erasePath.moveTo(touchPoint[0], touchPoint[1]);
                }
                erasePath.lineTo(touchPoint[0],touchPoint[1]);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The commit happens in the onDraw that this invalidate triggers; a tap or the end
                // of a pinch leaves the path empty and commits nothing.
                strokeFinished = !erasePath.isEmpty();
                drawing = false;
                multiTouch = false;
                invalidate();
                if (callback != null) {
                    StickerActivity.EditView stickerView = ((ActivityHolder) callback).activity.editView;
                    // Maps sourceRect through baseMatrix into transformedRect, which is then
                    // checked against clipRect.
                    stickerView.activity.baseMatrix.mapRect(stickerView.transformedRect, stickerView.sourceRect);
                    // Nếu vùng sticker sau biến đổi không bao trọn vùng giới hạn thì animate về ma trận đã lưu
                    if (!stickerView.transformedRect.contains(stickerView.clipRect)) {
                        // Three 200 ms animators each move one value read from baseMatrix toward
                        // the same value read from savedMatrix; their listeners are given the
                        // EditView to apply it.
                        stickerView.lastScale = qp1.j(stickerView.activity.baseMatrix);
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(stickerView.lastScale, qp1.j(stickerView.savedMatrix));
                        long duration = 200;
                        scaleAnimator.setDuration(duration);
                        scaleAnimator.addUpdateListener(new ScaleUpdateListener(stickerView));
                        scaleAnimator.addListener(new ScaleEndListener(stickerView));
                        scaleAnimator.start();
                        ValueAnimator skewXAnimator = ValueAnimator.ofFloat(qp1.k(stickerView.activity.baseMatrix), qp1.k(stickerView.savedMatrix));
                        skewXAnimator.setDuration(duration);
                        skewXAnimator.addUpdateListener(new SkewXUpdateListener(stickerView));
                        skewXAnimator.addListener(new SkewXEndListener(stickerView));
                        skewXAnimator.start();
                        ValueAnimator skewYAnimator = ValueAnimator.ofFloat(qp1.l(stickerView.activity.baseMatrix), qp1.l(stickerView.savedMatrix));
                        skewYAnimator.setDuration(duration);
                        skewYAnimator.addUpdateListener(new SkewYUpdateListener(stickerView));
                        skewYAnimator.addListener(new SkewYEndListener(stickerView));
                        skewYAnimator.start();
                    }
                }
                break;

            }
        return true;
    }
    /**
     * Tạo Paint để erase và Paint để vẽ cursor hình tròn.
     */
    public void initPaints() {
        // Paint tẩy
        erasePaint = new Paint();
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setAntiAlias(true);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setStrokeWidth(eraserSize);

        // Thiết lập mask blur cho phần còn lại (nếu hardness < 100)
        if (hardness >= 100.0f || eraserSize <= 0) {
            erasePaint.setMaskFilter(null);
        } else if (hardness <= 0) {
            // Negative hardness is treated as 0: the radius is 0.9 times the size, e.g. 45 for
            // size 50, the same value the general formula gives at 0.
            float maxInset = eraserSize * 1.8f / 2f;
            erasePaint.setMaskFilter(
                    new BlurMaskFilter(maxInset, BlurMaskFilter.Blur.NORMAL)
            );
        } else {
            // e.g. hardness 50 and size 50 give (50 * 50 * 1.8) / 200 = 22.5.
            float blurRadius = (100f - hardness) * eraserSize * 1.8f / 200f;
            erasePaint.setMaskFilter(
                    new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
            );
        }

        // The stroke width is set in drawCursor each frame to follow the zoom.
        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    // ================= Scale gesture bằng ScaleGestureDetector ================= //
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();
            // Scales about the stored focus, and mirrors the change into pipMatrix when one is
            // set.
            canvasMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            if(pipMatrix != null) {
                pipMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            }
            invalidate();
            if (callback != null) {
                View overlay = ((ActivityHolder) callback).activity.editView;
                if (overlay != null) overlay.invalidate();
            }
            return true;
        }
    }

    public int getHardness(){
        return (int)hardness;
    }
    public int getSizeEraser(){
        return (int)eraserSize;
    }

    public int getBitmapAlpha() {
        return bitmapAlpha;
    }

    public Bitmap getSourceBitmap() {
        // Latest committed snapshot; a stroke still in progress is not part of it.
        return undoStack.get(undoStack.size() - 1);
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    public void setHardnessEraser(int hardness){
        this.hardness = hardness;
        // Rebuilds the paints so the new blur radius applies from the next draw.
        initPaints();
    }

    public void setSizeEraser(int size){
        this.eraserSize = size;
        initPaints();
    }

    public void setZoomMode(boolean flag){
        this.zoomMode = flag;
    }

    /**
     * Lớp cho phép scroll ngón tay để di chuyển linh kiện (pan)
     */
    public class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so negating
            // them moves the content with the finger.
            canvasMatrix.postTranslate(-distanceX, -distanceY);
            if(pipMatrix != null) {
                pipMatrix.postTranslate(-distanceX, -distanceY);
            }
            invalidate();
            if(callback != null) {
                View sticker = ((ActivityHolder)callback).activity.editView;
                if (sticker != null) {
                    sticker.invalidate();
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    }

    public void setPipMatrix(Matrix pipMatrix) {
        this.pipMatrix = pipMatrix;
    }

    public void setBitmapAlpha(int bitmapAlpha) {
        this.bitmapAlpha = bitmapAlpha;
        initPaints();
    }
}
