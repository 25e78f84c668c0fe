package app.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayDeque;

/**
 * The canvas the app's own drawn views paint on: an android Canvas with an alpha that
 * save/restore keep like the canvas' own state.
 */
public class StickerCanvas {
    public final Canvas canvas;
    public float alpha = 1f;
    public final ArrayDeque<Float> savedAlpha = new ArrayDeque<>();
    public final Paint fillPaint = new Paint();

    public StickerCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void save(int flags) {
        savedAlpha.push(alpha);
        canvas.save();
    }

    public void restore() {
        alpha = savedAlpha.pop();
        canvas.restore();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void fillRect(int x, int y, int width, int height, int color) {
        fillPaint.setColor(color);
        fillPaint.setAlpha(Math.round(((color >>> 24) * alpha)));
        canvas.drawRect(x, y, x + width, y + height, fillPaint);
    }
}
