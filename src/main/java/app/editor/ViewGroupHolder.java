/*
 * Keeps one ViewGroup, fixed at construction, in an object that implements the Callback interface.
 */
package app.editor;

import android.view.ViewGroup;

/**
 * Holder cho ViewGroup.
 */
public class ViewGroupHolder implements callback.Callback<Object> {
    public final ViewGroup container;

    public ViewGroupHolder(ViewGroup container) {
        this.container = container;
    }
}
