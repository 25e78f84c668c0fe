package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

/**
 * Marker of the screens that host the beauty and sticker tools.
 */
public interface BeautyCallback {
}
