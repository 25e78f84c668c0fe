/*
 * A Preference row that restyles its bound view: after the platform binds it, the row gets a
 * minimum height, and styleViews walks the view tree recursively. Every nested ViewGroup is
 * painted with the screen background, and each TextView gets the setting title size, a font loaded
 * from assets and a tint colour.
 */
package com.id.photo.effect.filters.tiktok.trending.view.event.reflect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.photo.effect.tiktok.R;

import compat.ColorCompat;

public class MyPreference extends Preference {

    public MyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Applies the settings screen background and text style to the whole view tree.
    @SuppressLint("NewApi")
    public final void styleViews(ViewGroup viewGroup) {
        Resources res = getContext().getResources();
        viewGroup.setBackgroundColor(res.getColor(R.color.background_screen));
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewGroup.getChildAt(i);

            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                // getDimension already returns a pixel value scaled for the display, so the size
                // is applied in raw pixels; passing it as sp would scale it twice.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.setting_title_font_size));
                textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/notosans_medium.ttf"));
                textView.setTextColor(ColorCompat.getColor(getContext(), R.color.tint_icon_collection));
            } else if (v instanceof ViewGroup) {
                styleViews((ViewGroup) v);
            }
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // Only container views are styled; a row view that is not a ViewGroup keeps its default
        // look and height.
        if (view instanceof ViewGroup) {
            Resources res = getContext().getResources();
            ((ViewGroup) view).setMinimumHeight(res.getDimensionPixelSize(R.dimen.setting_min_height));
            styleViews((ViewGroup) view);
        }
    }
}
