/*
 * Camera timer list preference built in code: each duration in seconds becomes an entry value
 * string, and its label is "off" for the first duration and a plural-formatted string for the
 * others.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import id.photo.effect.tiktok.R;

public class CountDownTimerPreference extends ListPreference {

    /**
     * Values are in seconds, and index 0 is treated as the off choice no matter what it holds.
     */
    private static final int[] DURATIONS = {0, 2, 3, 7, 9};

    public CountDownTimerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCountDownDurationChoices(context);
    }

    private void initCountDownDurationChoices(Context context) {
        CharSequence[] entries = new CharSequence[DURATIONS.length];
        CharSequence[] durations = new CharSequence[DURATIONS.length];
        for (int i = 0; i < DURATIONS.length; i++) {
            durations[i] = Integer.toString(DURATIONS[i]);
            // For i=2, the value is "3" and the label is the plural resource chosen for quantity
            // 3, with 3 passed as its format argument.
            if (i == 0) {
                entries[0] = context.getString(R.string.setting_off);
            } else {
                entries[i] = context.getResources().getQuantityString(
                        R.plurals.pref_camera_timer_entry, DURATIONS[i], DURATIONS[i]);
            }
        }
        setEntries(entries);
        setEntryValues(durations);
    }
}
