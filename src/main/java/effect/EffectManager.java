/*
 * Holds the camera screen's effect panel and hides it on request. panel and toggleListener are
 * public fields assigned from outside, so hide does nothing until panel is set.
 */
package effect;

import android.view.View;

import app.submenu.ViewToggleListener;

import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;

/**
 * The camera's effect panel.
 */
public class EffectManager {
    public CameraActivity activity;
    public View root;
    public ViewToggleListener toggleListener;
    public View panel;

    public EffectManager(CameraActivity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    /**
     * Hides an open panel; returns whether one was open.
     */
    public boolean hide() {
        // Only a visible panel counts as open. A null, invisible or gone panel returns false
        // without notifying the listener.
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            if (toggleListener != null) {
                toggleListener.onViewToggled(panel, false);
            }
            return true;
        }
        return false;
    }
}
