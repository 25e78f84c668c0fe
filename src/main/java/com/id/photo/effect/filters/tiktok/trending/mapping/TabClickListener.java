package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

/**
 * A panel tab: tab 0 of the filter panel switches between all filters and the favourites.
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
        }
    }
}
