/*
 * Holds drawing settings for a circular progress indicator. The radius and stroke width come from
 * dimension resources. A faint paint and an opaque white stroke paint serve the background and the
 * progress.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import id.photo.effect.tiktok.R;

public class PieProgressDrawable {

    public interface ProgressListener {
    }

    public RectF bounds = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final int radius;
    /**
     * 270 degrees is the top of the circle, since Android angles run clockwise from the 3 o'clock
     * position.
     */
    public int startAngle = 270;
    public ProgressListener listener;

    public static Paint createPaint(int strokeWidth, float alpha) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha maps 0..1 to 0..255 with truncation: 0.2f gives 51 for the background and 1.0f
        // gives 255 for the progress.
        paint.setColor(Color.argb((int) (255.0f * alpha), 255, 255, 255));
        paint.setStrokeWidth((float) strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public PieProgressDrawable(Context context) {
        this.radius = context.getResources().getDimensionPixelSize(R.dimen.pie_progress_radius);
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.pie_progress_width);
        this.backgroundPaint = createPaint(strokeWidth, 0.2f);
        this.progressPaint = createPaint(strokeWidth, 1.0f);
    }
}
