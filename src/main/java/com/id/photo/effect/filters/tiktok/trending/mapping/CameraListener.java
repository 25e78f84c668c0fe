package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.submenu.ScreenLayoutListener;

/**
 * The camera screen as the screen-layout menu sees it.
 */
public class CameraListener implements ScreenLayoutListener {
    public final PhotoUI photoUI;

    public CameraListener(PhotoUI photoUI) {
        this.photoUI = photoUI;
    }
}
