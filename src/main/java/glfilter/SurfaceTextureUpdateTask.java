/*
 * When run, makes the controller the frame-available listener of the given surface texture. It
 * then reports the texture as updated to the controller's texture listener, if one is set at that
 * moment.
 */
package glfilter;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.live.face.features.glrenderer.PreviewController;

public class SurfaceTextureUpdateTask implements Runnable {

    public final PreviewController controller;
    public final SurfaceTexture surfaceTexture;


    public SurfaceTextureUpdateTask(PreviewController controller, SurfaceTexture surfaceTexture) {
        this.controller = controller;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void run() {
        if (surfaceTexture != null) {
            // After this, each new frame of this texture is delivered to the controller's
            // onFrameAvailable.
            surfaceTexture.setOnFrameAvailableListener(controller);
        }
        final TextureView.SurfaceTextureListener textureListener = controller.textureListener;
        if (textureListener != null) {
            // The listener is called even when surfaceTexture is null, and then receives null.
            textureListener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
}
