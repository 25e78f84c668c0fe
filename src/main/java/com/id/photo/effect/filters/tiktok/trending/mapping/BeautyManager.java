/*
 * Holds the beauty selection for the camera screen, turns the renderer's beauty request on for any
 * nonzero selection and tells the registered listener of each change. The panel view is looked up
 * once in the constructor; hide always reports that nothing was closed.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.submenu.MessageBoxHost;
import app.submenu.ViewToggleListener;

import com.live.face.features.glrenderer.PreviewController;

/**
 * The beauty panel: selection 0 is off, others turn the renderer's beauty pass on.
 */
public class BeautyManager {
    public CameraActivity activity;
    public View root;
    public PreviewController renderer;
    public FilterController filterManager;
    public ViewToggleListener toggleListener;
    public MessageBoxHost messageBoxHost;
    public BeautyChangeListener beautyListener;
    public int selection;
    public View panel;

    public BeautyManager(CameraActivity activity, View root, PreviewController renderer, FilterController filterManager) {
        this.activity = activity;
        this.root = root;
        this.renderer = renderer;
        this.filterManager = filterManager;
        panel = root.findViewById(id.photo.effect.tiktok.R.id.rlt_cam_beauty);
    }

    public void select(int selection) {
        this.selection = selection;
        // Every call rewrites the flag, so selecting 0 after a level turns the pass off again;
        // negative values count as on.
        renderer.renderer.beautyRequested = selection != 0;
        // The listener is optional, and it is told of the selection even when it has not changed.
        if (beautyListener != null) {
            beautyListener.onBeautyChanged(selection);
        }
    }

    public boolean hide() {
        return false;
    }

    public interface BeautyChangeListener {
        void onBeautyChanged(int selection);
    }
}
