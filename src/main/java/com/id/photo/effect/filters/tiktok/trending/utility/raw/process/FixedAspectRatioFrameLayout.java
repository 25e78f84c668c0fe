package com.id.photo.effect.filters.tiktok.trending.utility.raw.process;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import id.photo.effect.tiktok.R;

/**
 * Forces one side of the frame from the other so that width divided by height stays at
 * aspectRatio.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {

    public float aspectRatio = 0.75F; // W / H

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        // Index 0 is the first attribute of the styleable; if it is absent, the 0.75 default
        // remains, and recycle returns the array to the system.
        aspectRatio = styled.getFloat(0, aspectRatio);
        styled.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean fixByHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        // With an exact height, the width follows it unless the width is also exact and non-zero,
        // in which case the height follows the width.
        if (heightMode == MeasureSpec.EXACTLY) {
            fixByHeight = widthMode != MeasureSpec.EXACTLY || widthSize == 0;
        } else {
            if (widthMode != MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Neither side is fixed.
                return;
            }
            fixByHeight = false;
        }

        if (fixByHeight) {
            // Example: an exact height of 400 with the default 0.75 gives an exact width of 300.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)(heightSize * aspectRatio), MeasureSpec.EXACTLY);
        } else {
            // Example: an exact width of 300 with an at-most height gives 300 / 0.75 = 400 as the
            // exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(widthSize / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
