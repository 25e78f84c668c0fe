package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.DialogInterface;

/**
 * Confirms clearing: the capture grid and the thumbnail are cleared.
 */
public class ClearConfirmListener implements DialogInterface.OnClickListener {
    public final PhotoUI ui;

    public ClearConfirmListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ui.resetCapture();
        ui.clearThumbnail();
        ui.dialog = null;
    }
}
