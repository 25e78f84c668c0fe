package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The root view the GL gallery screens draw into; renderLock keeps the screen stack from changing
 * during a frame. Paused and resumed with its activity.
 */
public class GLRootView extends View {
    public final ReentrantLock renderLock = new ReentrantLock();
    public boolean paused = true;

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }
}
