/*
 * On click, calls handleBackPressed() on the fragment's logoMenu. The field is read at click time,
 * not at construction.
 */
package app.photo;

import android.view.View;

/**
 * Closes the logo panel.
 */
public class LogoCloseListener implements View.OnClickListener {
    public final PhotoViewFragment fragment;

    public LogoCloseListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logoMenu.handleBackPressed();
    }
}
