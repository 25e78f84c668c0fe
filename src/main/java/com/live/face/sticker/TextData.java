package com.live.face.sticker;

import android.graphics.Color;
import android.graphics.Paint;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import java.io.Serializable;

/**
 * A text item: its message, position, size, colour and font. The paint is rebuilt from the plain
 * fields, so it is not serialized.
 */
public class TextData extends BaseData implements Serializable {
    public String message = "";
    public float xPos;
    public float yPos;
    public float textSize;
    public int textColor = Color.WHITE;
    public String fontPath;
    public transient Paint textPaint;

    public TextData() {
        this(0f);
    }

    public TextData(float textSize) {
        this.textSize = textSize;
        updatePaint();
    }

    public void set(TextData src) {
        message = src.message;
        xPos = src.xPos;
        yPos = src.yPos;
        textSize = src.textSize;
        textColor = src.textColor;
        fontPath = src.fontPath;
        updatePaint();
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getTextColor() {
        return textColor;
    }

    private void updatePaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }
}
