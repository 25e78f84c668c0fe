/*
 * Renders one label row into a new bitmap: a background fill, an ellipsized title, a subtitle
 * column at the right edge and an optional icon scaled to iconWidth. The renderer holds the
 * AlbumLabelSpec, two TextPaints shared by all tasks and three lazily decoded icons.
 * RenderCallback is a WorkerPool.Loader task that reads bitmapWidth from the outer renderer when
 * it runs, so that field must be set before tasks execute. Each task checks for cancellation
 * between drawing steps and returns null once it is cancelled.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.id.photo.effect.filters.tiktok.trending.mapping.BitmapPool;
import com.id.photo.effect.filters.tiktok.trending.mapping.LabelSettings.AlbumLabelSpec;

import grid.WorkerPool;

import id.photo.effect.tiktok.R;

/**
 * Vẽ nhãn gồm tiêu đề, phụ đề và biểu tượng lên một bitmap.
 */
public class AlbumLabelRenderer {
    public final Context context;
    public final LazyBitmap icon1;
    public final LazyBitmap icon2;
    public final LazyBitmap icon3;
    public final AlbumLabelSpec style;
    public final TextPaint subtitlePaint;
    public final TextPaint titlePaint;
    /**
     * Width in pixels of every label bitmap. Each RenderCallback reads it at run time, and a value
     * of zero makes Bitmap.createBitmap throw.
     */
    public int bitmapWidth;
    public int layoutHeight;
    public int layoutWidth;

    public AlbumLabelRenderer(Context context, AlbumLabelSpec style) {
        this.context = context;
        this.style = style;
        titlePaint = createTextPaint(style.titleTextSize, style.titleColor, false);
        subtitlePaint = createTextPaint(style.subtitleTextSize, style.subtitleColor, false);
        // No bitmap is decoded here; each icon decodes on its first getBitmap call.
        icon1 = new LazyBitmap(R.drawable.gs_ic_mask_default);
        icon2 = new LazyBitmap(R.drawable.gs_ic_mask_default);
        icon3 = new LazyBitmap(R.drawable.gs_ic_mask_default);
    }

    /**
     * y is the top of the text, so subtracting the negative ascent moves the baseline down. The
     * text is cut with an ellipsis to fit maxWidth pixels. The lock is on the paint because render
     * tasks share it.
     */
    public static void drawEllipsizedText(Canvas canvas, int x, int y, String text, int maxWidth, TextPaint textPaint) {
        synchronized (textPaint) {
            canvas.drawText(TextUtils.ellipsize(text, textPaint, maxWidth, TextUtils.TruncateAt.END).toString(), x, y - textPaint.getFontMetricsInt().ascent, textPaint);
        }
    }

    /**
     * Builds an anti-aliased paint with the given pixel size and ARGB colour; bold only switches
     * to the default bold typeface.
     */
    public static TextPaint createTextPaint(int textSize, int color, boolean isBold) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        if (isBold) {
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return textPaint;
    }

    /**
     * One render task for one label. An index of 1, 2 or 3 selects icon1, icon2 or icon3; any
     * other index draws no icon.
     */
    public class RenderCallback implements WorkerPool.Loader<Object> {
        public final String title;
        public final String subtitle;
        public final int index;

        public RenderCallback(String title, String subtitle, int index) {
            this.title = title;
            this.subtitle = subtitle;
            this.index = index;
        }

        @Override
        public Object call(WorkerPool.LoadContext taskContext) {
            Bitmap bitmap = null;
            int width = 0;
            AlbumLabelSpec albumLabelSpec = AlbumLabelRenderer.this.style;
            // The icon is fetched before any drawing, so on first use getBitmap may decode the
            // resource on this worker thread.
            Bitmap icon = index != 1 ? index != 2 ? index != 3 ? null : AlbumLabelRenderer.this.icon3.getBitmap() : AlbumLabelRenderer.this.icon2.getBitmap() : AlbumLabelRenderer.this.icon1.getBitmap();
            synchronized (this) {
                width = AlbumLabelRenderer.this.bitmapWidth;
                BitmapPool.instance.get(AlbumLabelRenderer.this.layoutWidth, AlbumLabelRenderer.this.layoutHeight);
            }
            // A fresh ARGB_8888 bitmap of bitmapWidth by labelHeight is made on every call, and
            // the caller receives it.
            bitmap = Bitmap.createBitmap(width, albumLabelSpec.labelHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // SRC mode writes backgroundColor as is, alpha included, instead of blending it over
            // the transparent new bitmap.
            canvas.drawColor(AlbumLabelRenderer.this.style.backgroundColor, PorterDuff.Mode.SRC);
            // If the task is cancelled before any text is drawn, the bitmap is dropped and null is
            // returned.
            if (taskContext.isCancelled()) {
                bitmap = null;
            } else {
                int leftMargin = albumLabelSpec.leftMargin;
                int titleX = leftMargin + albumLabelSpec.iconWidth;
                // The title starts after the margin and the icon, and leftMargin is subtracted
                // once more as a right gap. For example, with width 600, leftMargin 16, iconWidth
                // 40 and subtitleWidth 120, titleX is 56 and the max width is 408; a label height
                // of 100 with text size 30 puts the text top at 35.
                AlbumLabelRenderer.drawEllipsizedText(canvas, titleX, (albumLabelSpec.labelHeight - albumLabelSpec.titleTextSize) / 2, title, (width - leftMargin) - titleX - albumLabelSpec.subtitleWidth, AlbumLabelRenderer.this.titlePaint);
                if (!taskContext.isCancelled()) {
                    // The subtitle fills the last subtitleWidth pixels. For example, width 600 and
                    // subtitleWidth 120 give x=480 and a max width of 120.
                    int subtitleX = width - albumLabelSpec.subtitleWidth;
                    AlbumLabelRenderer.drawEllipsizedText(canvas, subtitleX, (albumLabelSpec.labelHeight - albumLabelSpec.subtitleTextSize) / 2, subtitle, width - subtitleX, AlbumLabelRenderer.this.subtitlePaint);
                    if (icon != null) {
                        if (taskContext.isCancelled()) {
                            return null;
                        }
                        // Scales the icon to iconWidth and keeps its aspect ratio. An 80x120 icon
                        // gives scale=0.5 and a height of 60, which sits at y=20 in a 100 px label.
                        float scale = ((float) albumLabelSpec.iconWidth) / ((float) icon.getWidth());
                        // The translate comes before the scale so that leftMargin and the centring
                        // offset stay in unscaled pixels.
                        canvas.translate((float) albumLabelSpec.leftMargin, (((float) (albumLabelSpec.labelHeight - Math.round(((float) icon.getHeight()) * scale))) / 2.0f));
                        canvas.scale(scale, scale);
                        canvas.drawBitmap(icon, 0.0f, 0.0f, null);
                    }
                } else {
                    return null;
                }
            }
            return bitmap;
        }
    }

    public class LazyBitmap {
        public Bitmap bitmap;

        // Tham số không được dùng; luôn giải mã gs_ic_mask_default.
        public LazyBitmap(int resId) {
        }

        /**
         * The method is synchronized so that concurrent tasks decode at most once per LazyBitmap.
         * A failed decode returns null and leaves the field null, so the next call tries again.
         */
        public synchronized Bitmap getBitmap() {
            if (bitmap == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_ic_mask_default, options);
            }
            return bitmap;
        }
    }
}
