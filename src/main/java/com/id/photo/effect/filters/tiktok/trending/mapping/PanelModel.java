package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * What a photo-editor panel edits.
 */
public interface PanelModel {
}
