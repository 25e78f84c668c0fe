/*
 * Forwards a tap on the timer row to the timer toggle, which does the stepping.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

/**
 * The timer row steps the timer button.
 */
public class TimerClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public TimerClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.timerToggle.performClick();
    }
}
