package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.filter.HomeActivity;

/**
 * A home screen button; the screen it opens joins with its own part of the app.
 */
public class MoreClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;

    public MoreClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
