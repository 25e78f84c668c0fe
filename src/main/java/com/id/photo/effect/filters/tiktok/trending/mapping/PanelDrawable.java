package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.sticker.StickerCanvas;

/**
 * A drawable resource (a nine-patch panel or an icon) stretched over the given rectangle at the
 * canvas' alpha.
 */
public class PanelDrawable {
    public final Drawable drawable;

    public PanelDrawable(Context context, int resId) {
        drawable = context.getResources().getDrawable(resId, null);
    }

    public void draw(StickerCanvas canvas, int x, int y, int width, int height) {
        drawable.setBounds(x, y, x + width, y + height);
        drawable.setAlpha(Math.round(canvas.alpha * 255));
        drawable.draw(canvas.canvas);
    }
}
