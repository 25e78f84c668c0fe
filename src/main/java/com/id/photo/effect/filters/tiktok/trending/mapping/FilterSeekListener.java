package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.submenu.ViewToggleListener;

/**
 * The filter panel opened or closed: the strength slider follows it, and the controls make room
 * as for any panel.
 */
public class FilterSeekListener implements ViewToggleListener {
    public final PhotoUI ui;

    public FilterSeekListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onViewToggled(View view, boolean on) {
        // VisibilityRunnable shows the slider above the submenu once it is laid out.
        if (ui.filterSeekBarPanel != null) {
            ui.filterSeekBarPanel.post(new VisibilityRunnable(ui, on));
        }
        ui.focusListener.onViewToggled(view, on);
    }
}
