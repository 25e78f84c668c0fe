/*
 * Asks the platform camera service once for the number of cameras and each camera's info, and
 * keeps both in a lazily created shared instance. Callers go through getInstance and then read the
 * stored array instead of asking the service again.
 */
package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

import android.hardware.Camera;

/**
 * The cameras of the device, read once.
 */
public class CameraDevices {
    public static CameraDevices instance;
    public int cameraCount;
    public Camera.CameraInfo[] cameraInfos;

    public CameraDevices() {
        // Each info object is filled at its own index, so entry i of cameraInfos describes camera
        // id i; with no cameras the array is empty.
        cameraCount = Camera.getNumberOfCameras();
        cameraInfos = new Camera.CameraInfo[cameraCount];
        for (int i = 0; i < cameraCount; i++) {
            cameraInfos[i] = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfos[i]);
        }
    }

    public static synchronized CameraDevices getInstance() {
        if (instance == null) {
            instance = new CameraDevices();
        }
        return instance;
    }

    public Camera.CameraInfo[] getCameraInfos() {
        return cameraInfos;
    }
}
