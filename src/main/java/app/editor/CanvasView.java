/*
 * A sticker view that draws its bitmap through canvasMatrix and edits that matrix by touch.
 * scoreTouch rates a point (2 on a handle, 1 inside the sticker, -2 outside), and prepareTouch
 * records the grabbed handle in touchHandle, which onTouchEvent then acts on. Every matrix change
 * goes through changed(), which re-saves the sticker's place relative to the photo in data and
 * redraws. Handle hit tests and border drawing both map the bitmap's bounds through the matrix
 * into corners.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;
import com.id.photo.effect.filters.tiktok.trending.mapping.StickerUiListener;
import com.live.face.sticker.StickerData;

import decorate.DecorateView;

/**
 * A sticker bitmap that can be moved, scaled, rotated, flipped, faded and blurred. When selected
 * it shows a border with four handles: delete (top left), flip (top right), rotate (bottom left)
 * and resize/rotate (bottom right).
 */
public class CanvasView extends DecorateView {
    public interface StickerEditListener {
        void onStickerCreated(Bitmap bitmap, Matrix matrix);

        void onStickerDeselected(CanvasView sticker);
    }

    public Bitmap bitmap;
    public StickerData data = new StickerData();
    /** The same matrix as data.canvasMatrix. */
    public Matrix canvasMatrix = data.canvasMatrix;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();
    public float[] centerPoints = new float[2];
    public Bitmap[] icons = new Bitmap[4];
    public float[] corners = new float[8];
    public int resourceId;
    public String path;
    public boolean borderHidden = true;
    public boolean selected;
    public boolean resetRequested;
    public int flipState;
    public float translateX;
    public float translateY;
    public int scaleStep;
    public int rotateStep;
    public int blur;
    public ViewGroupHolder selectedListener;
    public StickerEditListener editListener;
    public StickerUiListener uiListener;
    /** -1 for a drag of the sticker, else the handle being dragged. */
    public int touchHandle = -1;
    public float lastX;
    public float lastY;
    public boolean moved;

    public CanvasView(Context context, Bitmap bitmap, Object textData, int resourceId, String path, boolean editable,
                      int deleteIcon, int resizeIcon, int flipIcon, int rotateIcon) {
        super(context);
        this.resourceId = resourceId;
        this.path = path;
        // icons are indexed by handle (0 delete, 1 flip, 2 rotate, 3 resize), so this order
        // differs from the parameter order.
        int[] iconIds = {deleteIcon, flipIcon, rotateIcon, resizeIcon};
        for (int i = 0; i < iconIds.length; i++) {
            icons[i] = BitmapFactory.decodeResource(getResources(), iconIds[i]);
        }
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke: on a density 3 screen the border is 6 px wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setStickerSource(bitmap);
    }

    public void setTextAndStickerSelectedListner(ViewGroupHolder listener) {
        selectedListener = listener;
    }

    public void setStickerViewEditModeListener(StickerEditListener listener) {
        editListener = listener;
    }

    public void setUiListener(StickerUiListener listener) {
        uiListener = listener;
    }

    public void setMatix(Matrix matrix) {
        canvasMatrix.set(matrix);
        invalidate();
    }

    public Matrix getStickerMatrix() {
        return canvasMatrix;
    }

    public StickerData getStickerData() {
        return data;
    }

    @Override
    public BaseData getData() {
        return data;
    }

    @Override
    public void setMatrix(MyMatrix matrix) {
        canvasMatrix.set(matrix);
    }

    public Bitmap getSavedStickerBitmap() {
        return bitmap;
    }

    public void setStickerSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        // bounds is the bitmap's own rectangle before the matrix; every hit test maps into or out
        // of it.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setViewSelected(boolean selected) {
        this.selected = selected;
        // Hiding the border also disables the handles, since handleAt returns -1 while it is
        // hidden.
        borderHidden = !selected;
        invalidate();
    }

    @Override
    public void setDecorateViewSelected(boolean isSelected) {
        setViewSelected(isSelected);
    }

    public void setBitmapAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public int getBitmapAlpha() {
        return paint.getAlpha();
    }

    /** radius 0..25; 0 draws the sticker sharp. */
    public void setBlurSticker(int radius) {
        blur = radius;
        // BlurMaskFilter takes only a positive radius, so 0 clears the filter instead.
        paint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
        invalidate();
    }

    public PointF center() {
        // Centre of the bitmap's rectangle mapped to the screen; scaling and rotating pivot here
        // so the sticker stays in place.
        float[] c = {bounds.centerX(), bounds.centerY()};
        canvasMatrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    /** Mirrors the sticker around its centre: (-1, 1) horizontally, (1, -1) vertically. */
    public void flip(float sx, float sy) {
        PointF c = center();
        canvasMatrix.postScale(sx, sy, c.x, c.y);
        // Bit 0 tracks horizontal flips and bit 1 vertical ones; flipping twice clears the bit,
        // for example 0 -> 1 -> 0.
        flipState ^= sx < 0 ? 1 : 2;
        changed();
    }

    public void rotate(float degrees) {
        PointF c = center();
        canvasMatrix.postRotate(degrees, c.x, c.y);
        rotateStep++;
        changed();
    }

    /** Keeps the sticker's place relative to the photo after the sticker itself moved. */
    public void changed() {
        // Skipped until the photo's matrix is known in data.
        if (data.imageMatrix != null) {
            data.setImageSaveMatrix(data.imageMatrix);
        }
        invalidate();
    }

    public void mapCorners() {
        // The corner order is top-left, top-right, bottom-left, bottom-right, the same order as
        // the handle icons.
        float[] src = {bounds.left, bounds.top, bounds.right, bounds.top, bounds.left, bounds.bottom,
                bounds.right, bounds.bottom};
        canvasMatrix.mapPoints(corners, src);
    }

    /** The handle (0 delete, 1 flip, 2 rotate, 3 resize) under the point, or -1. */
    public int handleAt(float x, float y) {
        if (borderHidden) {
            return -1;
        }
        mapCorners();
        for (int i = 0; i < 4; i++) {
            // The hit box reaches the icon's full width each way from the corner, twice the drawn
            // icon's size; a 48 px icon takes touches within 48 px of its corner, and on overlap
            // the lower index wins.
            float r = icons[i].getWidth();
            if (Math.abs(corners[i * 2] - x) <= r && Math.abs(corners[i * 2 + 1] - y) <= r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public float scoreTouch(float x, float y) {
        if (handleAt(x, y) >= 0) {
            return 2;
        }
        // Otherwise the point is mapped back through the inverse matrix into bitmap coordinates,
        // so rotated or scaled stickers are tested against their true outline.
        Matrix inverse = new Matrix();
        canvasMatrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return bounds.contains(p[0], p[1]) ? 1 : -2;
    }

    @Override
    public void prepareTouch(float x, float y) {
        touchHandle = handleAt(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // moved marks the gesture as a drag; a release after it never triggers delete,
                // flip or rotate.
                moved = true;
                // The resize handle scales by the ratio of the finger's distances from the centre
                // and rotates by the change of its angle; moving from 100 px to 150 px away scales
                // by 1.5.
                if (touchHandle == 3) {
                    PointF c = center();
                    double before = Math.hypot(lastX - c.x, lastY - c.y);
                    double after = Math.hypot(x - c.x, y - c.y);
                    // A zero distance would divide by zero, so that step only rotates.
                    if (before > 0) {
                        float scale = (float) (after / before);
                        canvasMatrix.postScale(scale, scale, c.x, c.y);
                        scaleStep++;
                    }
                    float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x) - Math.atan2(lastY - c.y, lastX - c.x));
                    canvasMatrix.postRotate(angle, c.x, c.y);
                } else if (touchHandle < 0) {
                    canvasMatrix.postTranslate(x - lastX, y - lastY);
                    translateX += x - lastX;
                    translateY += y - lastY;
                }
                // The last point is kept for each event, so each move applies only the change
                // since the previous one.
                lastX = x;
                lastY = y;
                changed();
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a handle acts on release: delete tells editListener and removes the
                // view from its parent, flip mirrors horizontally, and rotate turns the sticker by
                // 90 degrees.
                if (!moved && touchHandle == 0) {
                    if (editListener != null) {
                        editListener.onStickerDeselected(this);
                    }
                    ((ViewGroup) getParent()).removeView(this);
                    // Returning here skips selecting a removed sticker.
                    return true;
                } else if (!moved && touchHandle == 1) {
                    flip(-1f, 1f);
                } else if (!moved && touchHandle == 2) {
                    rotate(90f);
                }
                // Without a UI listener the sticker selects itself; otherwise selection is left to
                // the listener.
                if (uiListener != null) {
                    uiListener.onStickerSelected(this);
                } else {
                    setViewSelected(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (resetRequested) {
            // A tool panel closed: the border goes until the sticker is touched again.
            resetRequested = false;
            borderHidden = true;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(canvasMatrix);
        // The bitmap is drawn at data.xPos, data.yPos in the matrix's space.
        canvas.drawBitmap(bitmap, data.xPos, data.yPos, paint);
        canvas.restore();
        if (!borderHidden) {
            mapCorners();
            // order walks the corners top-left, top-right, bottom-right, bottom-left and back,
            // drawing the outline instead of crossing diagonals.
            int[] order = {0, 1, 3, 2, 0};
            for (int i = 0; i < 4; i++) {
                canvas.drawLine(corners[order[i] * 2], corners[order[i] * 2 + 1], corners[order[i + 1] * 2],
                        corners[order[i + 1] * 2 + 1], borderPaint);
            }
            for (int i = 0; i < 4; i++) {
                // Each icon is centred on its corner.
                canvas.drawBitmap(icons[i], corners[i * 2] - icons[i].getWidth() / 2f,
                        corners[i * 2 + 1] - icons[i].getHeight() / 2f, null);
            }
        }
    }
}
