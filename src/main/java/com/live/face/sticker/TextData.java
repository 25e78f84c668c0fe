/*
 * Keeps a text item as plain fields and rebuilds its Paint from textSize and textColor in every
 * constructor and in set(). The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, after the BaseData part. For Java serialization, textPaint is
 * transient, so it is not written.
 */
package com.live.face.sticker;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;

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
    /**
     * Carries only the size and colour; the font path and background colour are not applied to it
     * here.
     */
    public transient Paint textPaint;
    /** Snap mode lays the text out in a band across the screen width instead of by its matrix. */
    public boolean snapMode;
    public int backgroundColor;

    /**
     * With no argument, the text size is 0.
     */
    public TextData() {
        this(0f);
    }

    public TextData(float textSize) {
        this.textSize = textSize;
        updatePaint();
    }

    /**
     * Must read in the same order writeToParcel writes: message, x, y, size, colour, font path,
     * snap flag, background colour; any change there must be made here too.
     */
    public TextData(Parcel in) {
        super(in);
        message = in.readString();
        xPos = in.readFloat();
        yPos = in.readFloat();
        textSize = in.readFloat();
        textColor = in.readInt();
        fontPath = in.readString();
        // The flag is stored as an int written as 1 or 0, and any nonzero value reads as true.
        snapMode = in.readInt() != 0;
        backgroundColor = in.readInt();
        updatePaint();
    }

    public static final Creator<TextData> CREATOR = new Creator<TextData>() {
        @Override
        public TextData createFromParcel(Parcel in) {
            return new TextData(in);
        }

        @Override
        public TextData[] newArray(int size) {
            return new TextData[size];
        }
    };

    /**
     * Copies this class's fields but not BaseData's, then builds a new Paint so that none is
     * shared with src.
     */
    public void set(TextData src) {
        message = src.message;
        xPos = src.xPos;
        yPos = src.yPos;
        textSize = src.textSize;
        textColor = src.textColor;
        fontPath = src.fontPath;
        snapMode = src.snapMode;
        backgroundColor = src.backgroundColor;
        updatePaint();
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean getSnapMode() {
        return snapMode;
    }

    public int getBackgroundColorFinal() {
        return backgroundColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
        dest.writeFloat(xPos);
        dest.writeFloat(yPos);
        dest.writeFloat(textSize);
        dest.writeInt(textColor);
        dest.writeString(fontPath);
        dest.writeInt(snapMode ? 1 : 0);
        dest.writeInt(backgroundColor);
    }

    /**
     * Makes a fresh anti-aliased Paint on each call.
     */
    private void updatePaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }
}
