/*
 * On a click, hides the more panel and clears the active focus on the photo UI. It then passes a
 * SaveRunnable for the UI's photo module, built with 0, to ActivityUtils.run on the module's
 * activity.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.ads.ActivityUtils;

public class PanelClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public PanelClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.hideMorePanel();
        ui.clearActiveFocus();
        PhotoModule module = ui.photoModule;
        ActivityUtils.run(module.activity, new SaveRunnable
                (module, 0), false, false);
    }
}
