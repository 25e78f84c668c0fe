/*
 * When run, finds the marker by id inside the given logo view and sets it to GONE. A null logo, or
 * a logo without that child, changes nothing.
 */
package app.photo;

import android.view.View;

import id.photo.effect.tiktok.R;

/**
 * Hides the "more watermarks" marker on the logo.
 */
public class LogoHideRunnable implements Runnable {
    public final PhotoViewFragment fragment;
    public final View logo;

    public LogoHideRunnable(PhotoViewFragment fragment, View logo) {
        this.fragment = fragment;
        this.logo = logo;
    }

    @Override
    public void run() {
        if (logo != null) {
            View marker = logo.findViewById(R.id.indi_more_watermark);
            if (marker != null) {
                marker.setVisibility(View.GONE);
            }
        }
    }
}
