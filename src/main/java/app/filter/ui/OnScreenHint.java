/*
 * Shows one view as a floating panel window at the bottom centre of the screen that takes no
 * touches or focus. The constructor prepares the layout params once; showRunnable attaches
 * whatever anchorView holds when it runs, and hideRunnable or hide detaches it. Both paths lock
 * this object, and shownView records which view is attached, so showing the same view again does
 * nothing. The handler is bound to the looper of the thread that builds this object.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import id.photo.effect.tiktok.R;

public class OnScreenHint {

    public final Handler handler = new Handler();
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public int yOffset;

    public View shownView;

    public View anchorView;

    public OnScreenHint(Context context) {
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Used as the distance from the bottom edge, since gravity is set to BOTTOM when shown.
        yOffset = context.getResources().getDimensionPixelSize(R.dimen.hint_y_offset);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.Animation_OnScreenHint;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.setTitle("OnScreenHint");
    }


    public final Runnable showRunnable = new Runnable() {

        @Override
        public void run() {
            synchronized (OnScreenHint.this) {
                if (shownView != anchorView) {
                    // Detaching the previous view first keeps at most one hint on screen.
                    hide();
                    shownView = anchorView;
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParams.x = 0;
                    layoutParams.y = yOffset;
                    layoutParams.verticalMargin = 0;
                    layoutParams.horizontalMargin = 0;

                    // A view that still has a parent is removed through the window manager before
                    // it is added again.
                    if (shownView.getParent() != null) {
                        windowManager.removeView(shownView);
                    }

                    windowManager.addView(shownView, layoutParams);
                }
            }
        }
    };

    public final Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            hide();
        }
    };

    public synchronized void hide() {
        // With nothing shown the call does nothing, so repeated hides are harmless.
        if (shownView != null) {
            if (shownView.getParent() != null) {
                windowManager.removeView(shownView);
            }

            shownView = null;
        }
    }
}
