package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

import android.hardware.Camera;

/** The device's cameras, read once. */
public class CameraRegistry {
    public static CameraRegistry instance;

    public int cameraCount;
    public Camera.CameraInfo[] cameraInfos;

    public CameraRegistry() {
        this.cameraCount = Camera.getNumberOfCameras();
        this.cameraInfos = new Camera.CameraInfo[this.cameraCount];
        for (int i = 0; i < this.cameraCount; i++) {
            this.cameraInfos[i] = new Camera.CameraInfo();
            Camera.getCameraInfo(i, this.cameraInfos[i]);
        }
    }

    public static synchronized CameraRegistry getInstance() {
        if (instance == null) {
            instance = new CameraRegistry();
        }
        return instance;
    }

    public Camera.CameraInfo[] getCameraInfos() {
        return this.cameraInfos;
    }
}
