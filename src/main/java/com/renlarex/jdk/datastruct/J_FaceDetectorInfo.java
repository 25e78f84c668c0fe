package com.renlarex.jdk.datastruct;

import android.graphics.Point;

/**
 * Faces found in one preview frame: the frame size and each face's eye positions in its pixels.
 */
public class J_FaceDetectorInfo {
    public static final int MAX_FACES = 4;

    public int previewWidth;
    public int previewHeight;
    public int numDetectedFaces;
    public Point[] eyeLeft = new Point[MAX_FACES];
    public Point[] eyeRight = new Point[MAX_FACES];

    public J_FaceDetectorInfo() {
        for (int i = 0; i < MAX_FACES; i++) {
            eyeLeft[i] = new Point();
            eyeRight[i] = new Point();
        }
    }

    public void copyFrom(J_FaceDetectorInfo info) {
        previewWidth = info.previewWidth;
        previewHeight = info.previewHeight;
        numDetectedFaces = Math.min(info.numDetectedFaces, MAX_FACES);
        for (int i = 0; i < MAX_FACES; i++) {
            eyeLeft[i].set(info.eyeLeft[i].x, info.eyeLeft[i].y);
            eyeRight[i].set(info.eyeRight[i].x, info.eyeRight[i].y);
        }
    }
}
