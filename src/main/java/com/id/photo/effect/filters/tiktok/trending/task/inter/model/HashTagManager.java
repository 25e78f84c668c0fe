package com.id.photo.effect.filters.tiktok.trending.task.inter.model;

import android.content.Context;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

import java.util.ArrayList;

/**
 * The user's hashtag stickers, stored by AppSettings as a Gson list. Hashtag ids start at 10000,
 * above the mask ids.
 */
public class HashTagManager {
    public static final int FIRST_ID = 10000;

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
