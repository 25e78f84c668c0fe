package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.screenlayout.ScreenLayoutMenu;

/**
 * A panel tab: tab 0 of the filter panel switches between all filters and the favourites; 1, the
 * screen-layout button, opens and closes the screen-layout submenu.
 */
public class TabClickListener implements View.OnClickListener {
    public final BaseFilterController owner;
    public final int which;

    public TabClickListener(BaseFilterController owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 0 && owner instanceof FilterController) {
            FilterController controller = (FilterController) owner;
            controller.setFavoriteMode(!controller.favoriteMode);
        } else if (which == 1 && owner instanceof ScreenLayoutMenu) {
            ((ScreenLayoutMenu) owner).toggleMultiCapture();
        }
    }
}
