package canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import filters.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image fitted in the view with a stack of layers over it. Source coordinates are the
 * image's pixels, model coordinates the unit square over the image.
 */
public class BaseCanvasView extends View {
    public interface ChangeListener {
        void onChanged();
    }

    public static class LayerStack {
        public final List<Layer> layers = new ArrayList<>();
    }

    public Bitmap image;
    public final LayerStack layerStack = new LayerStack();
    public ChangeListener changeListener = () -> { };
    public float touchRadius = 20;
    /** Set while more than one pointer is down. */
    public boolean multiTouch;

    public BaseCanvasView(Context context) {
        super(context);
    }

    /**
     * Maps source (image) coordinates, or model coordinates, to the screen. Without an image the
     * view's own size stands for it.
     */
    public Matrix computeMatrix(boolean source) {
        float w = image != null ? image.getWidth() : getWidth();
        float h = image != null ? image.getHeight() : getHeight();
        Matrix m = new Matrix();
        if (w <= 0 || h <= 0) {
            return m;
        }
        RectF fitted = new RectF();
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, w, h), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fit.mapRect(fitted, new RectF(0, 0, w, h));
        m.setRectToRect(source ? new RectF(0, 0, w, h) : new RectF(0, 0, 1, 1), fitted, Matrix.ScaleToFit.FILL);
        return m;
    }

    public void drawSelection(Layer l, Canvas c, Matrix model2screen, Matrix src2screen, Paint p) {
    }

    public void onLayersChanged() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        Matrix src2screen = computeMatrix(true);
        if (image != null) {
            c.drawBitmap(image, src2screen, null);
        }
        Matrix model2screen = computeMatrix(false);
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        for (Layer l : layerStack.layers) {
            drawSelection(l, c, model2screen, src2screen, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        return true;
    }
}
