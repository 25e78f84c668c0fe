package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * A panel model with one integer value inside a range.
 */
public interface FilterModel extends PanelModel {
    int getMinimum();

    int getMaximum();

    int getValue();

    void setValue(int value);
}
