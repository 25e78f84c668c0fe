/*
 * Hides a view with a 200 ms fade, or shows it at once at full opacity.
 */
package anim;

import android.view.View;

public class ViewAnimations {

    public static void hide(final View view) {
        view.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                // Alpha returns to 1 so the gone view is not left transparent.
                view.setAlpha(1f);
            }
        }).start();
    }

    public static void show(View view) {
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }
}
