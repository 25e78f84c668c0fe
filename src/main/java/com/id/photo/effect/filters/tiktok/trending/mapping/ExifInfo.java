package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * Exif data of a media item.
 */
public class ExifInfo {
}
