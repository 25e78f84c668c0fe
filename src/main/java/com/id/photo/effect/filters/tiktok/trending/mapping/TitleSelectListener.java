/*
 * Marks the tapped category title as selected, redraws the title list and scrolls the filter list
 * to the start of that category.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.sticker.TitleAdapter;

/**
 * A category title was tapped: the filter list scrolls to the category's first filter.
 */
public class TitleSelectListener implements TitleAdapter.OnItemClickListener {
    public final FilterController controller;
    public final int[] emptySlots;

    public TitleSelectListener(FilterController controller, int[] emptySlots) {
        this.controller = controller;
        this.emptySlots = emptySlots;
    }

    @Override
    public void onItemClick(int position) {
        controller.titleAdapter.selected = position;
        controller.titleAdapter.notifyDataSetChanged();
        // Titles past the end of emptySlots only change the selection.
        if (position < emptySlots.length) {
            // The slot is reduced by the title's position, so slot 12 at title 3 scrolls to 9.
            controller.filterList.scrollToPosition(emptySlots[position] - position);
        }
    }
}
