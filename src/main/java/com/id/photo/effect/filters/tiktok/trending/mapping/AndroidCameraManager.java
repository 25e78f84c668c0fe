/*
 * Opens a camera by id through the platform camera API on a shared manager instance and stores it
 * in the inherited camera field. It wraps the id in a proxy whose stopPreview acts on that stored
 * camera. A failed open clears the field, tells the error callback and returns null.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.hardware.Camera;
import android.util.Log;

/**
 * Opens cameras through android.hardware.Camera. An open that fails is reported to the error
 * callback and gives null.
 */
public class AndroidCameraManager extends CameraManager {
    public static AndroidCameraManager instance;

    public static AndroidCameraManager getInstance() {
        if (instance == null) {
            instance = new AndroidCameraManager();
        }
        return instance;
    }

    public CameraProxyImpl cameraOpen(int cameraId, CameraErrorCallback errorCallback) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable;
            // catching it sends that case down the same null path as a null result.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e("AndroidCameraManager", "fail to connect Camera", e);
            camera = null;
        }
        if (camera == null) {
            // The callback is optional; without one, the caller only sees the null return.
            if (errorCallback != null) {
                errorCallback.onConnectFailed(cameraId);
            }
            return null;
        }
        return new CameraProxyImpl(cameraId);
    }

    public class CameraProxyImpl extends CameraManager.CameraProxyImpl {
        public CameraProxyImpl(int cameraId) {
            super(cameraId);
        }

        public void stopPreview() {
            // Skips the call when a failed open has left camera null.
            if (camera != null) {
                camera.stopPreview();
            }
        }
    }
}
