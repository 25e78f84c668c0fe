package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

/**
 * The last capture's thumbnail opens the picture chooser like the gallery button.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public ThumbnailClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.galleryButton.performClick();
    }
}
