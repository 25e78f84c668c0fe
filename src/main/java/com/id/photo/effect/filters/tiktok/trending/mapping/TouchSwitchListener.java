package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.widget.CompoundButton;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

/**
 * Turns touch shot (a tap on the preview takes the picture) on and off.
 */
public class TouchSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoUI ui;

    public TouchSwitchListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppSettings.saveTouchCapture(ui.activity, checked);
        ui.tintIcon(ui.touchIcon, checked);
    }
}
