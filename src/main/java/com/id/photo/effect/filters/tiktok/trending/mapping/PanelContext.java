package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * The editor screen that hosts a panel; told when the panel changed its model.
 */
public interface PanelContext {
    void notifyChanged();
}
