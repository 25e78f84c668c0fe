/*
 * Follows the filter list's scroll and keeps the category title list's selection in step with the
 * first visible row.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screenlayout.FilterGroup;

/**
 * While the filter list scrolls, the title of the category in view is highlighted.
 */
public class FilterScrollListener extends RecyclerView.OnScrollListener {
    public final FilterController controller;
    public final LinearLayoutManager layoutManager;

    public FilterScrollListener(FilterController controller, LinearLayoutManager layoutManager) {
        this.controller = controller;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.findFirstVisibleItemPosition();
        controller.scrollPosition = first;
        int category = 0;
        // The last i for which emptySlots[i] - i is at or below the first row becomes the
        // category; e.g. with {0, 6, 13} and first row 8, i=1 gives 5 and i=2 gives 11, so the
        // result is category 1.
        for (int i = 0; i < FilterGroup.emptySlots.length; i++) {
            if (FilterGroup.emptySlots[i] - i <= first) {
                category = i;
            }
        }
        // Notifies only when the category changes, not on every scroll event.
        if (controller.titleAdapter != null && controller.titleAdapter.selected != category) {
            controller.titleAdapter.selected = category;
            controller.titleAdapter.notifyDataSetChanged();
        }
    }
}
