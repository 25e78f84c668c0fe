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

    /**
     * Turns the eye positions, found in a frame of width x height turned by rotation quarter turns
     * (0..3), into the upright preview's pixels.
     */
    public void convertEyePosition(int width, int height, int rotation) {
        for (int i = 0; i < numDetectedFaces; i++) {
            rotatePoint(eyeLeft[i], width, height, rotation);
            rotatePoint(eyeRight[i], width, height, rotation);
        }
    }

    public static void rotatePoint(Point p, int width, int height, int rotation) {
        int x = p.x;
        int y = p.y;
        switch (rotation & 3) {
            case 1:
                p.set(height - y, x);
                break;
            case 2:
                p.set(width - x, height - y);
                break;
            case 3:
                p.set(y, width - x);
                break;
            default:
                break;
        }
    }
}
