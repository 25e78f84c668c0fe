package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * The beauty level changed: the module hears whether the preview processing runs.
 */
public class BeautyListener implements BeautyManager.BeautyChangeListener {
    public final PhotoUI ui;

    public BeautyListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onBeautyChanged(int selection) {
        ui.setPreviewActive(true);
    }
}
