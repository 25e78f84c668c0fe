package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the camera screen; the photo module's views are inflated into it.
 */
public class CameraRootView extends FrameLayout {
    public RootListener listener;

    public CameraRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface RootListener {
    }
}
