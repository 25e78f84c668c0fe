/*
 * A GLSurfaceView.Renderer whose surface-created, surface-changed and draw-frame callbacks are all
 * empty, so nothing is ever rendered.
 */
package glfilter;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * No op renderer without any rendering
 */

public class NoOpRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }
}
