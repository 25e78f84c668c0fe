/*
 * A horizontal slider that draws a gradient from black to the current hue at full saturation and
 * value, over a checkerboard, with a draggable dot. The slider value is the fraction in hsv[3]. A
 * touch maps its x position into that fraction and pushes the whole array to registered
 * ColorListeners. setColor copies an incoming array and rebuilds the gradient and the dot.
 * Geometry comes from onSizeChanged, since width, height and centerY start at zero.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import color.ColorListener;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorBrightnessView extends View implements ColorListener
{
    public ArrayList<ColorListener> listeners = new ArrayList<>();
    public Paint gradientPaint, trackPaint, dotPaint, selectedPaint, checkerPaint;
    /**
     * Holds hue, saturation and value, plus the slider fraction at index 3; Color.HSVToColor reads
     * only the first three.
     */
    public float[] hsv = new float[4];

    public int lineColor;
    public float width, height;
    public float padding, dotRadius, thumbX, centerY;


    public ColorBrightnessView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // This runs before padding is assigned, so thumbX and centerY start at 0 until
        // onSizeChanged and updateDot set them.
        centerY = thumbX = padding;
        // 20dp, e.g. 40px at density 2, is used for both the padding and the dot radius.
        padding = dotRadius = 20 * context.getResources().getDisplayMetrics().density;
        gradientPaint = new Paint();
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(context.getResources().getColor(
                R.color.slider_dot_color));
        lineColor = context.getResources().getColor(
                R.color.slider_line_color);
        gradientPaint.setStyle(Paint.Style.FILL);
        trackPaint = new Paint();
        trackPaint.setColor(Color.GRAY);

        selectedPaint = new Paint();
        selectedPaint.setColor(lineColor);
        selectedPaint.setStrokeWidth(4);

        // checkerboard background for the transparent part of the slider
        final int slen = 16;
        int[] pix = new int[slen * slen];
        for (int i = 0; i < slen * slen; i++)
        {
            // Row r and column c give i = 16r + c, so xx is 2r + c/8 and its parity says whether c
            // is 8 or more. Comparing that with i/128, which is 1 only in the bottom half, makes
            // the top-left and bottom-right 8x8 squares light and the other two dark. REPEAT then
            // tiles this pattern.
            int xx = i / (slen / 2);
            pix[i] = (xx % 2) == (i / (slen * slen / 2)) ? 0xffaaaaaa : 0xff444444;
        }

        BitmapShader shader = new BitmapShader(Bitmap.createBitmap(pix, slen, slen, Bitmap.Config.ARGB_8888),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        checkerPaint = new Paint();
        checkerPaint.setShader(shader);
    }

    @Override
    public void addListener(ColorListener l)
    {
        listeners.add(l);
    }

    public final void updateDot()
    {
        // For example, width 500, padding 40 and hsv[3] 0.5 give 40 + 0.5 * 420 = 250.
        thumbX = padding + (hsv[3] * (width - 2 * padding));
        // The inner 30% of the radius is a solid line color, then there is a sharp step to
        // translucent black that fades out by the edge.
        RadialGradient dot = new RadialGradient(thumbX, centerY, dotRadius,
                new int[]{lineColor, lineColor, 0x66000000, 0x00000000},
                new float[]{0, 0.3f, 0.31f, 1}, Shader.TileMode.CLAMP);

        dotPaint.setShader(dot);
    }

    public final void updateGradient()
    {
        // A copy is used, so hsv itself keeps its saturation, value and slider fraction.
        float[] tmp = Arrays.copyOf(hsv, 4);
        tmp[3] = 1;
        tmp[2] = 1;
        tmp[1] = 1;
        int pure = Color.HSVToColor(tmp);
        tmp[2] = 0;
        int dark = Color.HSVToColor(tmp);

        // Black is at the left end and the pure hue at the right end, with both colors clamped
        // past the ends.
        Shader shader = new LinearGradient(padding, padding, width - padding, padding, dark, pure, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawRect(padding, padding, width - padding, height - padding, checkerPaint);
        canvas.drawRect(padding, padding, width - padding, height - padding, gradientPaint);
        // The track is grey right of the thumb and drawn in the line color from the left end up to
        // the thumb.
        canvas.drawLine(thumbX, centerY, width - padding, centerY, trackPaint);
        canvas.drawLine(padding, centerY, thumbX, centerY, selectedPaint);

        // thumbX is NaN when hsv[3] is NaN, e.g. a touch on a view exactly 2 * padding wide gives
        // 0/0; the dot is skipped then.
        if (!Float.isNaN(thumbX)) canvas.drawCircle(thumbX, centerY, dotRadius, dotPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int wold, int hold)
    {
        width = w;
        centerY = (height = h) / 2;
        updateGradient();
        updateDot();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        float hi = thumbX;
        float vi = centerY;

        float newX = e.getX();
        float newY = e.getY();
        thumbX = newX;
        // Clamping keeps hsv[3] within 0..1 whenever the view is wider than 2 * padding.
        if (thumbX < padding) thumbX = padding;
        if (thumbX > width - padding) thumbX = width - padding;

        // For example, padding 40, width 500 and a touch at x 145 give (145 - 40) / 420 = 0.25.
        hsv[3] = (thumbX - padding) / (width - padding * 2);

        // Listeners receive this view's own array, not a copy.
        for (ColorListener l : listeners) l.setColor(hsv);

        updateDot();
        float r = dotRadius;
        // redraw the old and the new thumb area
        invalidate((int) (hi - r), (int) (vi - r), (int) (hi + r), (int) (vi + r));
        invalidate((int) (thumbX - r), (int) (centerY - r), (int) (thumbX + r), (int) (centerY + r));

        return true;
    }

    @Override
    public void setColor(float[] hsv)
    {
        // This copies this.hsv.length (four) values, so the incoming array needs at least four
        // elements.
        System.arraycopy(hsv, 0, this.hsv, 0, this.hsv.length);
        updateGradient();
        updateDot();
        invalidate();
    }

}
