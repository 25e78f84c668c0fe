package com.id.photo.effect.filters.tiktok.trending.utility.raw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;

import preset.ImagePreset;

/**
 * Shows the photo being edited, with the edits of the editor's preset, fitted to the view. While
 * the brush panel is open a finger paints strokes onto the photo.
 */
public class ImageShow extends View {
    /** Paint of the photo. */
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** A pending skip swallows one touch event. */
    public boolean skipTouch;
    public ImagePreset.Stroke stroke;

    public ImageShow(Context context) {
        super(context);
    }

    public ImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterShowActivity getActivity() {
        return (FilterShowActivity) getContext();
    }

    public ImagePreset getImagePreset() {
        return getContext() instanceof FilterShowActivity ? getActivity().preset : null;
    }

    public Bitmap getFilteredImage() {
        return getContext() instanceof FilterShowActivity ? getActivity().filteredBitmap : null;
    }

    /** Renders the preset again and shows the result. */
    public void updatePreset() {
        getActivity().updatePreset();
    }

    /** Editors put their own buttons into the controls; the plain image has none. */
    public void addControls(LinearLayout controls) {
    }

    /** Where the photo is drawn: fitted and centred. */
    public RectF getImageBounds() {
        Bitmap image = getFilteredImage();
        RectF bounds = new RectF();
        if (image != null) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            matrix.mapRect(bounds, new RectF(0, 0, image.getWidth(), image.getHeight()));
        }
        return bounds;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap image = getFilteredImage();
        if (image != null) {
            canvas.drawBitmap(image, null, getImageBounds(), bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getContext() instanceof FilterShowActivity) || getActivity().brushColor == 0) {
            return super.onTouchEvent(event);
        }
        RectF bounds = getImageBounds();
        if (bounds.isEmpty()) {
            return true;
        }
        // Strokes are kept in 0..1 units of the photo, so they follow it at any size.
        float x = (event.getX() - bounds.left) / bounds.width();
        float y = (event.getY() - bounds.top) / bounds.height();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new ImagePreset.Stroke();
                stroke.color = getActivity().brushColor;
                stroke.width = 0.02f;
                stroke.path.moveTo(x, y);
                getImagePreset().strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.path.lineTo(x, y);
                    updatePreset();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.path.lineTo(x, y);
                    stroke = null;
                    updatePreset();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
