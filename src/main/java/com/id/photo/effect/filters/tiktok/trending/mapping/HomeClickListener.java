/*
 * Finishes the camera activity after counting down a new-home marker stored in the default shared
 * preferences and hiding that marker.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import id.photo.effect.tiktok.R;

/**
 * Goes home; each visit counts the new-home marker down until it hides.
 */
public class HomeClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public HomeClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ui.activity);
        // An unset key reads as 2, so taps take it 2, 1, 0; from 0 the check below skips the write
        // and the value stays at 0.
        int count = sp.getInt("app_pref_launcher_new_indi_key", 2);
        if (count > 0) {
            sp.edit().putInt("app_pref_launcher_new_indi_key", count - 1).apply();
        }
        ui.rootView.findViewById(R.id.indi_new_home).setVisibility(View.GONE);
        ui.activity.finish();
    }
}
