/*
 * Handles a More button in two setups: from the home screen with kind 2 it starts the AppSettings
 * activity, and from the camera it toggles the more panel, tinting the button to match the panel's
 * new state.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import anim.ViewAnimations;

import app.filter.HomeActivity;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

/**
 * The home screen's More button (kind 2) opens the settings.
 */
public class MoreClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;
    public final PhotoUI ui;
    public final ImageView button;

    public MoreClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
        this.ui = null;
        this.button = null;
    }

    /**
     * The camera's More button shows or hides the camera's more panel.
     */
    public MoreClickListener(PhotoUI ui, ImageView button) {
        this.home = null;
        this.kind = 0;
        this.ui = ui;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // A home listener of any other kind does nothing, since ui is null there.
        if (home != null && kind == 2) {
            home.activity.startActivity(new Intent(home.activity, AppSettings.class));
        } else if (ui != null) {
            // The panel's current visibility picks the direction, so the tint follows the panel as
            // long as only this listener toggles it.
            if (ui.morePanel.getVisibility() == View.VISIBLE) {
                ui.hideMorePanel();
                ui.tintIcon(button, false);
            } else {
                ViewAnimations.show(ui.morePanel);
                ui.tintIcon(button, true);
            }
        }
    }
}
