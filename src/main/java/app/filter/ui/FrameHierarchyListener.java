/*
 * Gives each child view added to the watched group a touch-up listener built from this object and
 * the code 2. Every child must be a DecorateView, or the cast throws ClassCastException.
 */
package app.filter.ui;

import android.view.View;
import android.view.ViewGroup;

import com.id.photo.effect.filters.tiktok.trending.mapping.DecorateTouchUpListener;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.FrameFragment;

import decorate.DecorateView;

public class FrameHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final FrameFragment fragment;

    public FrameHierarchyListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    public void onChildViewAdded(View parent, View child) {
        ((DecorateView)child).setOnDecorateViewTouchUp(new DecorateTouchUpListener(this, 2));
    }

    public void onChildViewRemoved(View parent, View child) {
    }
}
