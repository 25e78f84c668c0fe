/*
 * Holds a natural-orientation flag and a static helper that shows a blocking camera error dialog.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import id.photo.effect.tiktok.R;

public class CameraUtil {
    /**
     * Set for devices whose natural orientation is landscape.
     */
    public static boolean naturalLandscape;

    /**
     * Shows a camera error; confirming it closes the screen.
     */
    public static void showError(final Activity activity, int resId) {
        // A finishing activity gets no dialog, so no window is shown on a screen already closing.
        if (activity.isFinishing()) {
            return;
        }
        // Not cancelable, so back and outside taps cannot dismiss it; OK is the only way out, and
        // it finishes the activity.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(resId)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
