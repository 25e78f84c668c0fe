package com.id.photo.effect.filters.tiktok.trending.mapping;

import androidx.fragment.app.Fragment;

import lists.ItemAdapter;

/**
 * The curves panel's state: the channel list and the curves editor it drives.
 */
public class FilterPanel {
    public ItemAdapter channelAdapter;
    public Fragment filterEditor;
}
