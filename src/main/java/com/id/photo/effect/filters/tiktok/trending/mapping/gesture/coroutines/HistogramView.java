/*
 * View that draws overlapping red, green and blue histograms of a bitmap. setBitmap copies the
 * bitmap and counts channel values on an AsyncTask. onPostExecute then copies the counts into the
 * three 256-entry arrays on the UI thread and invalidates. onDraw renders each channel as a
 * filled, outlined curve blended with SCREEN over a translucent grid.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.gesture.coroutines;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

public class HistogramView extends View {
    public int[] redHistogram = new int[256];
    public int[] greenHistogram = new int[256];
    public int[] blueHistogram = new int[256];

    public Path histogramPath = new Path();

    public Paint paint = new Paint();

    public Bitmap bitmap;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales every bin so the tallest fills the view height. Drawing the grid first and the curve
     * second means each channel call redraws the same frame lines.
     */
    public final void drawHistogram(Canvas canvas, int[] data, int fillColor, Mode mode) {
        int maxValue = 0;
        for (int i = 0; i < data.length; i += 1) {
            if (data[i] > maxValue) {
                maxValue = data[i];
            }
        }


        float left = 0;
        float width = getWidth();
        float height = getHeight();

        float binW = width / data.length;
        // With every bin empty nothing is scaled, so no height becomes NaN.
        float ratioH = maxValue == 0 ? 0 : height / maxValue;

        // reset clears the xfermode and style left by the previous channel's call.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setARGB(100, 255, 255, 255);
        // The frame and the two lines at one third and two thirds of the width are stroked at the
        // bin width rounded up.
        paint.setStrokeWidth((int) Math.ceil(binW));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, 0, left + width, height, paint);
        canvas.drawLine(left + width / 3, 0, left + width / 3, height, paint);
        canvas.drawLine(left + width * 2 / 3, 0, left + width * 2 / 3, height, paint);
        paint.setStyle(Style.FILL);
        paint.setColor(fillColor);
        paint.setStrokeWidth(6);
        paint.setXfermode(new PorterDuffXfermode(mode));

        histogramPath.reset();
        // The path starts at the bottom-left corner and runs along the baseline up to the first
        // non-empty bin.
        histogramPath.moveTo(left, height);

        float x2 = left, y2 = 0;
        boolean firstDraw = false;

        for (int i = 0; i < data.length; i += 1) {
            float x1 = left + (float) i * binW;

            float h = ((float) data[i]) * ratioH;
            // Each point sits at the average of this bin's height and the previous non-empty bin's
            // height. For example, heights 40 then 80 put the second point at height - 60, and the
            // first non-empty bin averages with 0.
            float y1 = height - (y2 + h) / 2f;

            // Empty bins add no point, so the outline runs straight from one non-empty bin to the
            // next.
            if (h == 0) {
                continue;
            } else if (!firstDraw) {
                firstDraw = true;
                histogramPath.lineTo(x1, height);
            }
            histogramPath.lineTo(x1, y1);

            // remember the last non-empty bin
            x2 = x1;
            y2 = h;
        }

        // Drops to the baseline at the last non-empty bin and then runs along it to the right
        // edge, closing the filled area.
        histogramPath.lineTo(x2, height);
        histogramPath.lineTo(left + width, height);
        histogramPath.close();
        canvas.drawPath(histogramPath, paint);

        // The same path is stroked again in opaque grey over the fill.
        paint.setStrokeWidth(2);
        paint.setStyle(Style.STROKE);
        paint.setARGB(255, 200, 200, 200);
        canvas.drawPath(histogramPath, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        drawHistogram(canvas, redHistogram, 0xFFFF0000, Mode.SCREEN);
        drawHistogram(canvas, greenHistogram, 0xFF00FF00, Mode.SCREEN);
        drawHistogram(canvas, blueHistogram, 0xFF0000FF, Mode.SCREEN);
    }

    /**
     * The histogram is computed from a mutable ARGB_8888 copy, and each call starts a new task.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new HistogramTask().execute(this.bitmap);
    }

    public class HistogramTask extends AsyncTask<Bitmap, Void, int[]> {
        @Override
        public int[] doInBackground(Bitmap... params) {
            // Red counts fill indexes 0-255, green 256-511 and blue 512-767. For example, pixel
            // 0xFF102030 adds one to data[16], data[288] and data[560].
            int[] data = new int[256 * 3];

            Bitmap bitmap = params[0];

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            int[] pixels = new int[width * height];

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int x = 0; x < width; x += 1) {
                for (int y = 0; y < height; y += 1) {
                    int pixelColor = pixels[y * width + x];

                    int red = Color.red(pixelColor);
                    int green = Color.green(pixelColor);
                    int blue = Color.blue(pixelColor);

                    data[red] += 1;
                    data[256 + green] += 1;
                    data[512 + blue] += 1;
                }
            }

            return data;
        }

        @Override
        public void onPostExecute(int[] result) {
            System.arraycopy(result, 0, redHistogram, 0, 256);
            System.arraycopy(result, 256, greenHistogram, 0, 256);
            System.arraycopy(result, 512, blueHistogram, 0, 256);

            invalidate();
        }
    }
}
