/*
 * Measures one text line once and draws it with y as the top of the text rather than its baseline,
 * fading it by the canvas alpha for that draw.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Paint;
import android.text.TextPaint;

import app.sticker.StickerCanvas;

/** One line of text measured once, drawn with its top left corner at the given point. */
public class TextLabel {
    public final String text;
    public final TextPaint paint;
    public final Paint.FontMetricsInt metrics;
    public final int width;

    public TextLabel(String text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
        this.metrics = paint.getFontMetricsInt();
        // Rounded up, so a measured 41.2 gives 42.
        this.width = (int) Math.ceil(paint.measureText(text));
    }

    public static TextPaint createPaint(int textSize, int color) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }

    public static TextLabel create(String text, TextPaint paint) {
        return new TextLabel(text, paint);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return metrics.bottom - metrics.top;
    }

    public void draw(StickerCanvas canvas, int x, int y) {
        int color = paint.getColor();
        // Takes the colour's top byte as alpha: 255 with canvas alpha 0.5 gives 128.
        paint.setAlpha(Math.round((color >>> 24) * canvas.alpha));
        // top is negative, so subtracting it moves the baseline below y.
        canvas.canvas.drawText(text, x, y - metrics.top, paint);
        // Restores the full colour, alpha included, for later draws.
        paint.setColor(color);
    }
}
