package com.id.photo.effect.filters.tiktok.trending.mapping;

import submenu.SubMenuCallback;

/**
 * The mask menu's picks go to the camera UI.
 */
public class PhotoUiCallback implements SubMenuCallback {
    public final PhotoUI photoUi;

    public PhotoUiCallback(PhotoUI photoUi) {
        this.photoUi = photoUi;
    }
}
