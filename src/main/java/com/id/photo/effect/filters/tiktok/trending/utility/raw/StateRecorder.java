package com.id.photo.effect.filters.tiktok.trending.utility.raw;

/**
 * Records the camera state while enabled.
 */
public class StateRecorder {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
