package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;
import android.widget.RelativeLayout;

import id.photo.effect.tiktok.R;

/**
 * Shows or hides the filter seek bar panel and swaps the camera controls to match.
 */
public final class VisibilityRunnable implements Runnable {

    public final PhotoUI panel;
    public final boolean show;

    @Override
    public final void run() {
        PhotoUI panel = this.panel;
        boolean show = this.show;

        if (show) {
            panel.filterSeekBarPanel.setVisibility(View.VISIBLE);
            // A submenu taller than the camera controls would cover the panel. The panel is then
            // anchored above the submenu instead of bottom-aligned.
            if (panel.filterSubmenu.getHeight() > panel.cameraControls.getHeight()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        panel.filterSeekBarPanel.getLayoutParams();
                params.removeRule(8); // RelativeLayout.ALIGN_BOTTOM
                params.addRule(2, R.id.submenu_filter); // RelativeLayout.ABOVE
                panel.filterSeekBarPanel.setLayoutParams(params);
                panel.filterSeekBarPanel.requestLayout();
            }

            panel.hideCameraControls(false);
        }
        else {
            panel.filterSeekBarPanel.getVisibility();
            // INVISIBLE keeps the panel's space in the layout.
            panel.filterSeekBarPanel.setVisibility(View.INVISIBLE);

            panel.showCameraControls();
        }
        return;
    }

    public VisibilityRunnable(PhotoUI panel, boolean show) {
        this.panel = panel;
        this.show = show;
    }
}
