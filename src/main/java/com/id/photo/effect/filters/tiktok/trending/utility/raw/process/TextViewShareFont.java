/*
 * Text view that always draws in a bundled Nunito font loaded from the app's assets.
 */
package com.id.photo.effect.filters.tiktok.trending.utility.raw.process;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewShareFont extends TextView {
    public TextViewShareFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // A new Typeface is loaded from the asset for every view built, and createFromAsset throws
        // if the file is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/nunito_700.ttf"));
    }
}
