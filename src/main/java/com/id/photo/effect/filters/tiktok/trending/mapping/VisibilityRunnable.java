/*
 * Shows or hides a PhotoUI's filter seek-bar panel, which trades places with the camera controls;
 * the target state is fixed at construction and applied when the runnable runs.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;
import android.widget.RelativeLayout;

import id.photo.effect.tiktok.R;

public final class VisibilityRunnable implements Runnable {

    public final PhotoUI ui;
    public final boolean show;

    @Override
    public final void run() {
        if (show) {
            ui.filterSeekBarPanel.setVisibility(View.VISIBLE);
            // When the filter submenu is taller than the camera controls, the panel is re-anchored
            // above the submenu instead of being aligned to the bottom, and is then laid out
            // again.
            if (ui.filterSubmenu.getHeight() > ui.cameraControls.getHeight()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        ui.filterSeekBarPanel.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                params.addRule(RelativeLayout.ABOVE, R.id.submenu_filter);
                ui.filterSeekBarPanel.setLayoutParams(params);
                ui.filterSeekBarPanel.requestLayout();
            }

            ui.hideCameraControls(false);
        }
        else {
            ui.filterSeekBarPanel.setVisibility(View.INVISIBLE);

            ui.showCameraControls();
        }
    }

    public VisibilityRunnable(PhotoUI ui, boolean show) {
        this.ui = ui;
        this.show = show;
    }
}
