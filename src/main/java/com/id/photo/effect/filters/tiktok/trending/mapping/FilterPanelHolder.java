package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;

import app.filter.ui2.FilterAdapter;
import app.screenlayout.FilterGroup;

/**
 * The filter list as its adapter's listeners see it: the options shown and the panel.
 */
public class FilterPanelHolder {
    public final FilterController controller;
    public final Context context;
    public FilterGroup.FilterOption[] options;
    public int currentCategory;
    public FilterAdapter adapter;

    public FilterPanelHolder(FilterController controller) {
        this.controller = controller;
        this.context = controller.activity;
        this.adapter = controller.filterAdapter;
        this.options = controller.visibleItems;
    }

    /**
     * Reloads the options of the current mode (all filters or favourites).
     */
    public void reloadOptions(int category) {
        currentCategory = category;
        controller.loadItems(controller.favoriteMode);
        options = controller.visibleItems;
        adapter = controller.filterAdapter;
    }

    public void showPanel(boolean show) {
        controller.setSubmenuVisible(show);
    }

    /**
     * A tapped option is applied as the user's choice.
     */
    public void select(int position, FilterGroup.FilterOption option) {
        adapter.setSelectedPosition(position);
        controller.selectItem(option, true, controller.favoriteMode);
    }
}
