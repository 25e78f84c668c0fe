package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A control of an editor panel: its layout (layoutResId) inflated into the panel's container and
 * bound to the model it edits.
 */
public abstract class BaseControl {
    public int layoutResId;
    public View rootView;
    public PanelModel model;
    public PanelContext panelContext;

    /** Replaces what the container holds with this control's layout. */
    public void attachViews(ViewGroup container, PanelModel model, PanelContext panelContext) {
        container.removeAllViews();
        this.model = model;
        this.panelContext = panelContext;
        rootView = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        container.addView(rootView);
    }

    /** Shows the model's state on the buttons. */
    public void updateButtons() {
    }
}
