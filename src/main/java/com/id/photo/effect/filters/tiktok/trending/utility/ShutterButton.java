/*
 * An ImageView made focusable at inflation, so the shutter can take focus, for example from a
 * keyboard.
 */
package com.id.photo.effect.filters.tiktok.trending.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The camera's shutter button.
 */
public class ShutterButton extends ImageView {
    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }
}
