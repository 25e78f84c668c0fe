/*
 * Interactive preview for a tiny-planet effect: it draws the current bitmap fitted inside the
 * view, turns one-finger drags into a rotation and pinches into a clamped radius on the shared
 * TinyPlanetSettings. Each handled gesture redraws and calls the editor's commitChanges.
 * setRepresentation and setEditor must both be called before the first touch, because the touch
 * and scale paths dereference both without null checks.
 */
package com.id.photo.effect.filters.tiktok.trending.listener.properties.set;

import app.photo.TinyPlanetSettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.id.photo.effect.filters.tiktok.trending.utility.raw.ImageShow;

import pipeline.BitmapHolder;

import app.filter.ui3.IntegerParameterEditor;

import editors.TinyPlanetEditor;

public class ImageTinyPlanet extends ImageShow {
    /**
     * Touch state in view pixels; centerX and centerY are refreshed from the view size on every
     * event, and startRotation holds the rotation captured at ACTION_DOWN.
     */
    public float downX = 0, downY = 0; // Record initial touch
    public float touchX = 0, touchY = 0;
    public float centerX = 0, centerY = 0;
    public float startRotation = 0;
    public ScaleGestureDetector scaleDetector = null;
    public boolean scaling = false;
    public TinyPlanetSettings representation;
    public TinyPlanetEditor editor;
    /**
     * Reused on each draw to avoid allocating a rectangle per frame; it ends up holding the
     * letterboxed image area.
     */
    public RectF bounds = new RectF();

    public ImageTinyPlanet(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * The cast throws ClassCastException if the editor passed in is not a TinyPlanetEditor.
     */
    public void setEditor(IntegerParameterEditor ed) {
        this.editor = (TinyPlanetEditor) ed;
    }

    public ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        // Kept as a float so that many small scale factors add up instead of being lost to integer
        // truncation; onScaleBegin reseeds it from the current setting, so the starting 100 only
        // matters if onScale runs first.
        public float radius = 100;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            radius *= detector.getScaleFactor();
            int irad = (int) radius;
            int maxRad = representation.maxRadius;
            int minRad = representation.minRadius;
            // Clamps to [minRadius, maxRadius]; for example, radius 100 with factor 1.5 gives 150,
            // and with maxRadius 120 the stored radius becomes 120.
            irad = Math.min(maxRad, irad);
            irad = Math.max(minRad, irad);
            representation.setRadius(irad);
            invalidate();
            editor.commitChanges();
            // The listener is optional, but commitChanges runs on every scale step regardless.
            if (editor.changeListener != null) {
                editor.changeListener.onEditChanged();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // While this flag is set, onTouchEvent returns early, so a pinch never also rotates
            // the image.
            scaling = true;
            radius = representation.radius;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaling = false;
        }
    };

    public void setRepresentation(TinyPlanetSettings rep) {
        representation = rep;
    }

    public float getCurrentTouchAngle() {
        // With no movement since ACTION_DOWN, the angle is exactly zero and atan2 is never
        // evaluated.
        if ((touchX == downX) && (touchY == downY)) {
            return 0.F;
        }
        float dX1 = downX - centerX;
        float dY1 = downY - centerY;
        // The arguments are passed as (x, y), so each angle is measured from the vertical axis.
        // Example: down at dX=100, dY=0 gives 90 degrees; touch at dX=0, dY=100 gives 0 degrees;
        // the result is (0-90)%360 = -90 degrees, or -π/2 radians. Java's % keeps the sign, so the
        // result lies strictly between -2π and 2π.
        float a1 = (float) (Math.atan2(dX1, dY1) * 180 / Math.PI);
        float dX2 = touchX - centerX;
        float dY2 = touchY - centerY;
        float a2 = (float) (Math.atan2(dX2, dY2) * 180 / Math.PI);
        return (float) (((a2 - a1) % 360) * Math.PI / 180);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Prefers the rendered result and falls back to the source bitmap; if both are null,
        // nothing is drawn.
        Bitmap bm = BitmapHolder.getInstance().getRenderedBitmap();
        if (bm == null) {
            bm = BitmapHolder.getInstance().getSourceBitmap();
        }
        if (bm != null) {
            float imagex = canvas.getWidth();
            float imagey = canvas.getHeight();
            float bitx = bm.getWidth();
            float bity = bm.getHeight();
            float tmpx = imagex * bity;
            float tmpy = imagey * bitx;
            float tmpx1 = 0;
            float tmpy1 = 0;
            // Comparing cross-products avoids dividing by zero. Example: a 1000x500 canvas and a
            // 400x400 bitmap give 400000 > 200000, so the height fits: the drawn size is 500x500
            // and bounds become (250, 0, 750, 500).
            if (tmpx > tmpy) {
                tmpy1 = imagey;
                tmpx1 = bitx * imagey / bity;
            } else {
                tmpx1 = imagex;
                tmpy1 = bity * imagex / bitx;
            }

            tmpx = (imagex - tmpx1) / 2;
            tmpy = (imagey - tmpy1) / 2;

            bounds.left = tmpx;
            bounds.top = tmpy;
            bounds.right = imagex - tmpx;
            bounds.bottom = imagey - tmpy;

            canvas.drawBitmap(bm, null, bounds, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        touchX = x;
        touchY = y;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The detector must see every event first so that it can set the scaling flag before the
        // drag logic below runs.
        scaleDetector.onTouchEvent(event);
        if (scaling) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                startRotation = representation.rotation;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float angle = getCurrentTouchAngle();
                // The rotation is always computed from the value at touch-down plus the total
                // angle, not added up per move, so rounding errors do not build up.
                representation.rotation = startRotation + angle;
            }
            break;
        }
        invalidate();
        // Runs for every non-scaling event, including ACTION_UP and ACTION_CANCEL, which leave the
        // rotation unchanged.
        editor.commitChanges();
        return true;
    }
}
