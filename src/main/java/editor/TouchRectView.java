/*
 * Lets the user drag out rectangles over the canvas and stores them as RectLayer entries in the
 * layer stack. A single-pointer drag grows selection from the down point to the latest point,
 * padded by touchRadius; on release the selection is mapped into source and model coordinates,
 * every layer whose source rectangle overlaps it is merged into one new layer, and listeners are
 * told. drawSelection draws each layer in blue at its source mapping and in green at its model
 * size centred there.
 */
package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.id.photo.effect.filters.tiktok.trending.mapping.RectLayer;

import filters.Layer;

import canvas.BaseCanvasView;

import java.util.Vector;

public class TouchRectView extends BaseCanvasView {
    public RectF selection = null;

    public TouchRectView(Context context) {
        super(context);
    }

    @Override
    public void drawSelection(Layer l, Canvas c, Matrix model2screen, Matrix src2screen, Paint p) {
        // The cast is unchecked, so every layer in this view's stack must be a RectLayer.
        RectF r = ((RectLayer)l).srcRect;
        RectF origScreen = new RectF();
        // Only the width and height of this model mapping are kept; its position is replaced
        // further down.
        model2screen.mapRect(origScreen, r);
        RectF origImg = new RectF();
        src2screen.mapRect(origImg, r);
        p.setColor(0xFF0000FF);
        c.drawRect(origImg, p);
        c.drawLine(origImg.centerX(), origImg.top, origImg.centerX(), origImg.bottom, p);
        c.drawLine(origImg.left, origImg.centerY(), origImg.right, origImg.centerY(), p);
        p.setColor(0xFF00FF00);

        // Screen-sized rectangle centred on the image-mapped rectangle
        float w = origScreen.width(), h = origScreen.height();
        float cx = origImg.centerX(), cy = origImg.centerY();
        origScreen.set(cx - w/2, cy - h/2, cx + w/2, cy + h/2);
        c.drawRect(origScreen, p);
        c.drawLine(origScreen.centerX(), origScreen.top, origScreen.centerX(), origScreen.bottom, p);
        c.drawLine(origScreen.left, origScreen.centerY(), origScreen.right, origScreen.centerY(), p);
        c.drawCircle(origScreen.centerX(), origScreen.centerY(), touchRadius, p);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(0xFFFF0000);
        p.setStrokeWidth(2);
        if (selection != null) {
            p.setColor(0xFFFF0000);
            c.drawRect(new RectF(selection), p);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);
        // Multi-pointer events are consumed without touching the selection.
        if(event.getPointerCount()>1) return true;

        // The first single-pointer event after a multi-touch gesture is swallowed
        if(multiTouch) {
            multiTouch = false;
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        // The down point less touchRadius becomes the top-left corner; right and bottom stay 0
        // until a move arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selection = new RectF();
            selection.left = x - touchRadius;
            selection.top = y - touchRadius;
        }
        // Each move replaces the bottom-right corner with the pointer plus touchRadius, so the
        // rectangle follows the latest point.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            selection.right = x + touchRadius;
            selection.bottom = y + touchRadius;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selection != null) {
                // Inverting each forward matrix takes the screen selection back into source space
                // and model space respectively.
                Matrix model2screen = computeMatrix(false);
                Matrix src2screen = computeMatrix(true);
                Matrix screen2src = new Matrix();
                src2screen.invert(screen2src);
                RectF srcRegion = new RectF(selection);
                screen2src.mapRect(srcRegion);

                RectF modelRegion = new RectF(selection);
                screen2src.reset();
                model2screen.invert(screen2src);
                screen2src.mapRect(modelRegion);

                // Merge every overlapping rectangle into the new one
                Vector<RectLayer> replaced = new Vector<RectLayer>();
                // Overlaps are gathered first and removed in a second pass, because removing while
                // indexing the same list would skip entries.
                for (int i = 0; i < layerStack.layers.size(); ++i) {
                    RectLayer rl = (RectLayer) layerStack.layers.get(i);
                    if (RectF.intersects(rl.srcRect, srcRegion)) {
                        replaced.add(rl);
                    }
                }
                for (int i = 0; i < replaced.size(); ++i) {
                    RectLayer rl = replaced.elementAt(i);
                    // Union widens both regions over each merged layer; a selection (0,0,10,10)
                    // overlapping a layer at (5,5,20,20) becomes (0,0,20,20).
                    srcRegion.union(rl.srcRect);
                    modelRegion.union(rl.modelRect);
                    layerStack.layers.remove(rl);
                }
                RectLayer rl = new RectLayer(srcRegion, modelRegion);
                layerStack.layers.add(rl);
                this.onLayersChanged();
            }
            // Cleared on every release, so onDraw stops drawing the red outline.
            selection = null;
        }

        // Runs after every handled single-pointer event, not just on release, so the drag redraws
        // as it moves.
        changeListener.onChanged();
        invalidate();
        return true;
    }
}
