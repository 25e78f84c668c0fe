/*
 * Passes each submenu toggle, with its view and on or off state, unchanged to the camera screen's
 * focus listener.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.submenu.ViewToggleListener;

public class BeautyToggleListener implements ViewToggleListener {
    public final PhotoUI ui;

    public BeautyToggleListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onViewToggled(View view, boolean on) {
        ui.focusListener.onViewToggled(view, on);
    }
}
