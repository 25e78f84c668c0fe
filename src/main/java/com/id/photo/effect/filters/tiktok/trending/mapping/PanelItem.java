package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.submenu.ThumbnailAdapter;
import menu.MenuItem2;

/**
 * An entry of a sub-menu thumbnail strip: its menu option, name, favourite mark and thumbnail. The
 * adapter that shows it sets itself into adapter.
 */
public class PanelItem {
    public ThumbnailAdapter adapter;
    public Bitmap thumbnail;
    public String name;
    public boolean favorite;
    public MenuItem2 option;

    /**
     * Makes the thumbnail from the option's icon at the rect's size, once; without an option or an
     * adapter to load through, thumbnail stays as it is.
     */
    public void loadThumbnail(Rect rect) {
        if (thumbnail != null || option == null || adapter == null) {
            return;
        }
        Bitmap icon = option.getBitmap(adapter.context);
        if (icon != null) {
            thumbnail = Bitmap.createScaledBitmap(icon, rect.width(), rect.height(), true);
        }
    }
}
