/*
 * Holds a surface texture and its size, and when run forwards them to the controller's texture
 * listener as an availability event. The listener is read at run time, not at construction. A null
 * listener at that moment makes the task do nothing.
 */
package glfilter;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.live.face.features.glrenderer.PreviewController;

public class SurfaceTextureAvailableTask implements Runnable {

    public final PreviewController controller;
    public final SurfaceTexture surfaceTexture;
    public final int width;
    public final int height;

    public SurfaceTextureAvailableTask(PreviewController controller, SurfaceTexture surfaceTexture, int width, int height) {
        this.controller = controller;
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        final TextureView.SurfaceTextureListener textureListener = controller.textureListener;
        if (textureListener != null) {
            textureListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }
}
