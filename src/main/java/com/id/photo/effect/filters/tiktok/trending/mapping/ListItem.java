package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;

import app.filter.ui.EditorItem;

/**
 * An entry of an editor list: the editor item it stands for and its thumbnail, the photo with it.
 */
public class ListItem {
    public final EditorItem item;
    public Bitmap thumbnail;

    public ListItem(EditorItem item) {
        this.item = item;
    }
}
