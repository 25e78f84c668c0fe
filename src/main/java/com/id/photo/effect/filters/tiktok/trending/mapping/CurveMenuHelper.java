package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.Menu;

/**
 * Readies the curve channel menu before it shows: every channel is offered.
 */
public final class CurveMenuHelper {
    private CurveMenuHelper() {
    }

    public static void prepareMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(true);
        }
    }
}
