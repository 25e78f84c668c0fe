package textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.live.face.sticker.TextData;

import decorate.DecorateView;

/**
 * A text item on the canvas. It draws its TextData through the data's canvas matrix, or in snap
 * mode as a band across the view's width; the statics draw the same text into the saved image.
 */
public class TextStickerView extends DecorateView {
    public static Paint snapBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        snapBackgroundPaint.setColor(0x99000000);
    }

    public TextData textData;

    public TextStickerView(Context context, TextData textData) {
        super(context);
        this.textData = textData;
    }

    public TextData getTextData() {
        return textData;
    }

    @Override
    public BaseData getData() {
        return textData;
    }

    /** Padding above and below the text inside the snap band. */
    public static float getSnapTopOffset(TextData data) {
        return data.textPaint.getTextSize() / 2;
    }

    /** Height of one line of text. */
    public static float getSnapTextOffset(TextData data) {
        return data.textPaint.descent() - data.textPaint.ascent();
    }

    /** The band is the full width, its top at yPos, one line plus padding high. */
    public static void computeSnapRect(TextData data, RectF rect, int width) {
        rect.set(0, data.yPos, width, data.yPos + getSnapTextOffset(data) + 2 * getSnapTopOffset(data));
    }

    public static float measureTextWidth(TextData data, Rect bounds, String text) {
        data.textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static void drawSnapText(Canvas canvas, TextData data, float x, float y, RectF rect, Paint background, Rect bounds) {
        canvas.drawRect(rect, background);
        canvas.drawText(data.message, x, y, data.textPaint);
    }

    /**
     * Draws the background (when its colour is not transparent), then the lines of text one under
     * the other, the first with its baseline at y.
     */
    public static void drawTextWithBackground(Canvas canvas, String text, float x, float y, Paint textPaint,
                                              TextData data, Rect lineBounds, RectF background, Paint backgroundPaint) {
        if (backgroundPaint.getAlpha() != 0) {
            canvas.drawRect(background, backgroundPaint);
        }
        float lineHeight = textPaint.descent() - textPaint.ascent();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + i * lineHeight, textPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect bounds = new Rect();
        RectF rect = new RectF();
        if (textData.getSnapMode()) {
            computeSnapRect(textData, rect, getWidth());
            drawSnapText(canvas, textData, (getWidth() - measureTextWidth(textData, bounds, textData.message)) / 2,
                    rect.top + getSnapTopOffset(textData) + getSnapTextOffset(textData) - textData.textPaint.descent(),
                    rect, snapBackgroundPaint, bounds);
            return;
        }
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(textData.getBackgroundColorFinal());
        measureTextWidth(textData, bounds, textData.message);
        rect.set(textData.xPos, textData.yPos + bounds.top, textData.xPos + bounds.width(), textData.yPos + bounds.bottom);
        canvas.save();
        canvas.concat(textData.getCanvasMatrix());
        drawTextWithBackground(canvas, textData.message, textData.xPos, textData.yPos, textData.textPaint,
                textData, bounds, rect, backgroundPaint);
        canvas.restore();
    }
}
