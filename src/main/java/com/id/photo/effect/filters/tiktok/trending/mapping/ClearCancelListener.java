/*
 * Cancelling the clear dialog only drops the screen's reference to it; the capture and thumbnail
 * stay as they were.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.DialogInterface;

public class ClearCancelListener implements DialogInterface.OnClickListener {
    public final PhotoUI ui;

    public ClearCancelListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ui.dialog = null;
    }
}
