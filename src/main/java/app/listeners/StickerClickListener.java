package app.listeners;

import android.view.View;

import app.filter.HomeActivity;

/**
 * A home screen button; the screen it opens joins with its own part of the app.
 */
public class StickerClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;

    public StickerClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
