/*
 * Posted to show the capture-at-once message in the menu's message box, offset from the bottom by
 * the anchor view's position; it does nothing when the anchor is null.
 */
package app.screenlayout;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoUI;

import id.photo.effect.tiktok.R;

import app.submenu.MessageBoxHost;

public class MessageBoxRunnable implements Runnable {
    public final View anchor;

    public final ScreenLayoutMenu menu;

    public MessageBoxRunnable(ScreenLayoutMenu menu, View anchor) {
        this.menu = menu;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        if (anchor != null) {
            int[] loc = {0, 0};
            anchor.getLocationInWindow(loc);
            MessageBoxHost msgBox = menu.messageBox;
            // For example, a root height of 1000, an anchor top of 800 and an anchor height of 100
            // give 200 + 50 = 250.
            int bottom = menu.rootView.getHeight() - loc[1];
            bottom += anchor.getHeight() / 2;
            msgBox.showMessage(R.string.message_box_multi_capture_at_once, bottom);
        }
    }
}
