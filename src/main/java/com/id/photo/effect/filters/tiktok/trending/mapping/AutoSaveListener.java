/*
 * Writes the auto-save switch's state to the default shared preferences under the auto-save key
 * whenever it changes, using the activity of the given PhotoUI.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Turns auto-save of captures on and off.
 */
public class AutoSaveListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoUI ui;

    public AutoSaveListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // apply writes in the background, so the checked-change callback does not wait on disk.
        PreferenceManager.getDefaultSharedPreferences(ui.activity).edit()
                .putBoolean("app_pref_settings_auto_save_key", checked).apply();
    }
}
