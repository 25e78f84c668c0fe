package com.id.photo.effect.filters.tiktok.trending.task.inter.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

import java.util.ArrayList;

/**
 * The user's hashtag stickers, stored by AppSettings as a Gson list. Hashtag ids start at 10000,
 * above the mask ids.
 */
public class HashTagManager {
    public static final int FIRST_ID = 10000;
    /**
     * Text size step of a menu icon; a tag drawn for the preview uses its own size.
     */
    public static int baseScale = 2;

    /**
     * Draws "#text" as a bitmap: white text (style 1 on a dark box), sized by scale (0 draws at
     * full size), with padding around it; a menu icon carries a frame.
     */
    public static Bitmap createTagBitmap(Context context, String text, int scale, int style, Position position, int padding, boolean icon) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(scale > 0 ? 12 * scale : 48);
        String label = "#" + (text == null ? "" : text);
        Rect bounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), bounds);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + padding * 2), Math.max(1, bounds.height() + padding * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (style == 1) {
            canvas.drawColor(0x99000000);
        }
        canvas.drawText(label, padding - bounds.left, padding - bounds.top, paint);
        if (icon) {
            Paint frame = new Paint();
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(Color.WHITE);
            canvas.drawRect(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1, frame);
        }
        return bitmap;
    }

    /** Where a tag sits next to the face. */
    public enum Position {
        NONE, LEFT, RIGHT, UP, DOWN
    }

    /** Eye anchors of a tag, in face coordinates as for mask stickers. */
    public static class TagPosition {
        public float mLeftEyeX;
        public float mRightEyeX;
        public float mEyeY;

        public TagPosition(float leftEyeX, float rightEyeX, float eyeY) {
            mLeftEyeX = leftEyeX;
            mRightEyeX = rightEyeX;
            mEyeY = eyeY;
        }
    }

    public static class HashTag {
        public int mId;
        public String mText;
        public int mStyle;
        public TagPosition mPosition;

        public HashTag(int id, String text, int style, TagPosition position) {
            mId = id;
            mText = text;
            mStyle = style;
            mPosition = position;
        }

        /** A tag read back from an older list may lack its text or position. */
        public void checkValid() {
            if (mText == null) {
                mText = "";
            }
            if (mPosition == null) {
                mPosition = new TagPosition(0.37F, 0.63F, 1.5F);
            }
        }
    }

    /** Replaces the saved hashtags with the default ones, shown above the head. */
    public static void saveDefaults(Context context) {
        String[] texts = {"#selfie", "#love", "#happy"};
        ArrayList<HashTag> tags = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            tags.add(new HashTag(FIRST_ID + i, texts[i], i, new TagPosition(0.37F, 0.63F, 1.5F)));
        }
        AppSettings.saveHashTags(context, tags);
    }
}
