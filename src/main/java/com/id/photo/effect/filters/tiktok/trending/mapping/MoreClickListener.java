package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.view.View;

import app.filter.HomeActivity;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

/**
 * The home screen's More button (kind 2) opens the settings.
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
        if (home != null && kind == 2) {
            home.activity.startActivity(new Intent(home.activity, AppSettings.class));
        }
    }
}
