/*
 * Adds an optional coloured dot after a switch preference's title each time its row is bound.
 * showIndicator and indicatorColor are read at bind time, so a change shows on the next bind.
 */
package com.id.photo.effect.filters.tiktok.trending.check.tools;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A switch row that can carry a "new" dot after its title. */
public class MySwitchPreference extends SwitchPreference {
    public boolean showIndicator;
    public int indicatorColor;

    public MySwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView title = view.findViewById(android.R.id.title);
        if (title == null) {
            return;
        }
        // With the indicator off the drawable stays null, and setting null clears any dot left
        // from an earlier binding of a recycled row.
        ShapeDrawable dot = null;
        if (this.showIndicator) {
            // Converts 8 dp to pixels, e.g. 16 px at density 2; the same value is used as the gap
            // between the title text and the dot.
            int size = (int) (8 * view.getResources().getDisplayMetrics().density);
            dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(this.indicatorColor);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            title.setCompoundDrawablePadding(size);
        }
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }
}
