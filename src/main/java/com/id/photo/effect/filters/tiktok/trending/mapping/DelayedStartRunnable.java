package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

/**
 * A second after start the splash gives way to the camera and the storage hint is checked.
 */
public class DelayedStartRunnable implements Runnable {
    public final CameraActivity activity;

    public DelayedStartRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.splashView != null) {
            activity.splashView.setVisibility(View.GONE);
        }
        activity.updateStorageHint();
    }
}
