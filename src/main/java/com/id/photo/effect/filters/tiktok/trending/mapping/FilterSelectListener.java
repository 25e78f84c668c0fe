package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.submenu.ItemActionListener;

/**
 * A filter was picked: its name fades over the preview.
 */
public class FilterSelectListener implements ItemActionListener {
    public final PhotoUI ui;

    public FilterSelectListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onItemAction(int action, String itemName, int position) {
        if (itemName != null) {
            ui.showFilterName(itemName);
        }
    }
}
