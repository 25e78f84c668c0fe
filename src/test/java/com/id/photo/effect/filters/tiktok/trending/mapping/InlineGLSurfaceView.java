package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands for the GL thread in tests: events queued on the preview run at once.
 */
@Implements(GLSurfaceView.class)
public class InlineGLSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {
    @Implementation
    protected void queueEvent(Runnable r) {
        r.run();
    }
}
