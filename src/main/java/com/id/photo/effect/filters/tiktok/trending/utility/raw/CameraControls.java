/*
 * A plain RelativeLayout that adds no behaviour; layouts inflate it through this constructor to
 * hold the camera buttons.
 */
package com.id.photo.effect.filters.tiktok.trending.utility.raw;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the camera's control buttons.
 */
public class CameraControls extends RelativeLayout {
    public CameraControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
