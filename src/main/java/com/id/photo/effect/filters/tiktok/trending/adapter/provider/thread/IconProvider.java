package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import android.content.Context;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelDrawable;

/** An icon resource drawn at a given size. */
public class IconProvider extends PanelDrawable {
    public IconProvider(Context context, int resId) {
        super(context, resId);
    }
}
