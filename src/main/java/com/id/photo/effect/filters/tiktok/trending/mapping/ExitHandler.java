package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;

/**
 * Back on the bare camera screen: nothing is left to close, so the camera screen finishes.
 */
public class ExitHandler {
    public static Activity activity;

    public static void onExit() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
