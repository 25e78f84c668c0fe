/*
 * Switches to the next camera in a ring. It sets the module's pending camera id first, then closes
 * the open camera, then resumes the module.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CameraDevices;

/**
 * Closes the open camera and opens the next one.
 */
public class SwitchCameraClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public SwitchCameraClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        PhotoModule module = ui.photoModule;
        int count = CameraDevices.getInstance().cameraCount;
        // With one camera or none there is nothing to switch to, and a paused module is left
        // alone.
        if (count <= 1 || module.paused) {
            return;
        }
        // Wraps around: with 2 cameras, index 1 gives (1 + 1) % 2 = 0.
        module.pendingCameraId = (module.cameraIndex + 1) % count;
        module.closeCamera();
        module.resume();
    }
}
