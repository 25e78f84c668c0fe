/*
 * Maps the timer button's selected index to a self-timer length, saves it as a string preference
 * and refreshes the timer label.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.MultiToggleButton;

/**
 * The timer button's index picks the self-timer seconds stored under pref_camera_timer_key.
 */
public class TimerSelectListener implements MultiToggleButton.OnSelectedChangeListener {
    public static final int[] SECONDS = {0, 2, 3, 7, 9};
    public final PhotoUI ui;

    public TimerSelectListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onSelected(int selected) {
        // The modulo keeps a large index in range: index 6 wraps to 1, which is 2 seconds.
        ui.filterEffect.putString("pref_camera_timer_key", String.valueOf(SECONDS[selected % SECONDS.length]));
        ui.updateTimerLabel();
    }
}
