/*
 * When run, reads the saved clear-button coordinates from the default shared preferences and moves
 * the button there.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;

/**
 * Puts the clear button back where it was last dropped.
 */
public class ClearButtonLayoutTask implements Runnable {
    public final PhotoUI ui;

    public ClearButtonLayoutTask(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ui.activity);
        // Only the x key is checked: without it the button keeps its layout position, and a
        // missing y falls back to 0.
        if (sp.contains("app_pref_settings_clear_position_x_key")) {
            ui.clearButton.setX(sp.getFloat("app_pref_settings_clear_position_x_key", 0));
            ui.clearButton.setY(sp.getFloat("app_pref_settings_clear_position_y_key", 0));
        }
    }
}
