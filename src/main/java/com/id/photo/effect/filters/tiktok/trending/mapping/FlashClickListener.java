package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.hardware.Camera;
import android.view.View;

/**
 * Steps the flash through off, on and auto; the mode is stored under pref_camera_flashmode_key
 * and set on the open camera.
 */
public class FlashClickListener implements View.OnClickListener {
    public static final String[] MODES = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO};
    public final PhotoUI ui;

    public FlashClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    /**
     * The mode's index in MODES; a mode not listed counts as off.
     */
    public static int indexOf(String mode) {
        int index = 0;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i].equals(mode)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        int next = (indexOf(ui.filterEffect.getString("pref_camera_flashmode_key", MODES[0])) + 1) % MODES.length;
        ui.filterEffect.putString("pref_camera_flashmode_key", MODES[next]);
        ui.setFlashMode(next);
    }
}
