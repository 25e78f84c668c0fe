/*
 * LinearLayout whose measured width is capped at a maximum read from its first styleable
 * attribute. Height and child layout are left to LinearLayout.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.gesture.coroutines;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import id.photo.effect.tiktok.R;

public class CenteredLinearLayout extends LinearLayout {
    /**
     * In pixels; 0, the default when unset, means no cap.
     */
    public final int maxWidth;

    public CenteredLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a =
                getContext().obtainStyledAttributes(attrs,
                        R.styleable.CenteredLinearLayout);
        maxWidth =
                a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int newWidthSpec;
        // Keeps the parent's mode and only lowers the size. For example, an offer of 1200 px with
        // maxWidth 600 is measured as 600 px in the same mode.
        if (maxWidth > 0 && widthSize > maxWidth) {
            newWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        } else {
            newWidthSpec = widthMeasureSpec;
        }
        super.onMeasure(newWidthSpec, heightMeasureSpec);
    }
}
