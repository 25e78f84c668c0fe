package com.id.photo.effect.filters.tiktok.trending.mapping;

import preference.CameraPreferences;

/** The camera's skin smoothing. */
public class SkinSmoothingUtil {
    public static int level;

    /**
     * Keeps the skin-smoothing level (0..1) of the camera settings.
     */
    public static void setSkinSmoothing(CameraPreferences effect, float value) {
        if (effect != null) {
            effect.preferences.edit().putFloat("pref_camera_skin_smoothing_key", value).apply();
        }
    }
}
