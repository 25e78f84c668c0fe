package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * Initialises the module once the camera screen is up, and resumes it unless the screen is
 * already paused.
 */
public class ModuleInitRunnable implements Runnable {
    public final CameraActivity activity;

    public ModuleInitRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.photoModule.init(activity, activity.rootView);
        activity.permissionPending = false;
        if (!activity.paused) {
            activity.orientationListener.enable();
            activity.photoModule.photoUI.enableShutter(true);
            activity.photoModule.resume();
        }
    }
}
