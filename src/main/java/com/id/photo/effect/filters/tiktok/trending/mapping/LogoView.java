package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows which tile of the picked mask is in use.
 */
public class LogoView extends ImageView {
    public int tileIndex;

    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoImage(int tileIndex) {
        this.tileIndex = tileIndex;
        setImageLevel(tileIndex);
    }
}
