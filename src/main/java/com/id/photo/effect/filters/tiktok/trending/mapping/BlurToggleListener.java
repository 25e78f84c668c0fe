package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.widget.CompoundButton;

/**
 * Turns the focus blur of the preview on and off.
 */
public class BlurToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoUI ui;

    public BlurToggleListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ui.blurEnabled = checked;
        ui.glRenderer.renderer.beautyRequested = checked;
    }
}
