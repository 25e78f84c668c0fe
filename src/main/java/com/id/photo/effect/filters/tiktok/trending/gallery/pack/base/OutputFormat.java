package com.id.photo.effect.filters.tiktok.trending.gallery.pack.base;

/**
 * Format an image is saved in.
 */
public enum OutputFormat {
    JPG
}
