/*
 * A tap on the touch-shot row toggles the switch, so the switch's checked-change listener, if set,
 * reacts.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

/**
 * The touch-shot row flips its switch.
 */
public class TouchClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public TouchClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.touchSwitch.toggle();
    }
}
