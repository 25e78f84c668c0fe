package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * The screen hosting the sticker picker: the picker collapses or opens the bottom panel.
 */
public interface StickerHost {
    void togglePanel();

    void showPanel();
}
