package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.hardware.Camera;

/**
 * The camera session seen from the preview: the opened device and the session callbacks.
 */
public class CameraSession {

    /**
     * An opened camera device.
     */
    public interface CameraProxy {
        Camera getCamera();
    }

    /**
     * Marker for the screen that runs the session.
     */
    public interface SessionCallback {
    }
}
