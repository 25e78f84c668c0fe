/*
 * A tap finishes the camera activity held by the screen, returning to whichever activity started
 * it.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

/**
 * Leaves the camera for the home screen.
 */
public class CamHomeClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public CamHomeClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.activity.finish();
    }
}
