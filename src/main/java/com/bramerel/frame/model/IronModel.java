package com.bramerel.frame.model;

import android.view.ViewGroup;

/** An IronSource banner waiting to be shown again: its container and ad type. */
public class IronModel {
    private final ViewGroup container;
    private final int adsType;

    public IronModel(ViewGroup container, int adsType) {
        this.container = container;
        this.adsType = adsType;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getAdsType() {
        return adsType;
    }
}
