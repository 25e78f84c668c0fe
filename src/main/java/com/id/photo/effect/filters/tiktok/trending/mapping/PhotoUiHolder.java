package com.id.photo.effect.filters.tiktok.trending.mapping;

import com.id.photo.effect.filters.tiktok.trending.task.inter.model.DragButton;

/**
 * A DragButton listener that knows the camera UI it belongs to.
 */
public class PhotoUiHolder implements DragButton.OnDragButtonListener {
    public final PhotoUI ui;

    public PhotoUiHolder(PhotoUI ui) {
        this.ui = ui;
    }
}
