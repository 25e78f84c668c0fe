package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.filter.ui.FrameHierarchyListener;

import decorate.DecorateView;

/**
 * Set on each canvas item added to the frame editor; kind tells which owner's action it stands for.
 * DecorateView's listener declares no callbacks, so it is only held.
 */
public class DecorateTouchUpListener implements DecorateView.OnDecorateViewTouchUpListener {
    public final FrameHierarchyListener owner;
    public final int kind;

    public DecorateTouchUpListener(FrameHierarchyListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
