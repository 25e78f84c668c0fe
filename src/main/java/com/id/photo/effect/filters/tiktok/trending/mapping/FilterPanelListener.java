/*
 * Ties the filter adapter's selection events to the holder for the filter controller and its
 * options.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.filter.ui2.FilterAdapter;

public class FilterPanelListener implements FilterAdapter.SelectionListener {
    public final FilterPanelHolder holder;

    public FilterPanelListener(FilterPanelHolder holder) {
        this.holder = holder;
    }
}
