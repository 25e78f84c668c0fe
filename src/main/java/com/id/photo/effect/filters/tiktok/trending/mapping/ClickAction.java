/*
 * A tap finishes the activity passed in; the stored kind value does not change what the click
 * does.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back button: closes the screen.
 */
public class ClickAction implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ClickAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
