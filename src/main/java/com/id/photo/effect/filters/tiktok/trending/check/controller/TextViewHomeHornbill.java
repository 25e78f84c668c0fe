/*
 * TextView that loads a font from the app's assets in its constructor and applies it. Only the
 * XML-inflation constructor is provided.
 */
package com.id.photo.effect.filters.tiktok.trending.check.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHomeHornbill extends TextView {


    public TextViewHomeHornbill(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hornbill-Personal Use Black.otf"));
    }
}
