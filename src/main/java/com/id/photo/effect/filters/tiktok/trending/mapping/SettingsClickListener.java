/*
 * A click listener that starts the AppSettings activity from the camera UI's activity; it ignores
 * which view was clicked.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

/**
 * Opens the settings screen.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public SettingsClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.activity.startActivity(new Intent(ui.activity, AppSettings.class));
    }
}
