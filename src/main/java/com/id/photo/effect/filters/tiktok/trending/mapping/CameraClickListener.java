/*
 * On a tap, an explicit intent built from the home screen's activity launches CameraActivity, with
 * no extras added to the intent.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.view.View;

import app.filter.HomeActivity;

/**
 * The home screen's camera button opens the camera.
 */
public class CameraClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;

    public CameraClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        home.activity.startActivity(new Intent(home.activity, CameraActivity.class));
    }
}
