package glfilter;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.live.face.features.glrenderer.PreviewController;

public class SurfaceTextureUpdateTask implements Runnable {

    public final PreviewController renderer;
    public final SurfaceTexture surfaceTexture;


    public SurfaceTextureUpdateTask(PreviewController renderer, SurfaceTexture surfaceTexture) {
        this.renderer = renderer;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void run() {
        // A null texture skips listener registration, but the update is still forwarded to the
        // listener.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(renderer);
        }
        // Read once into a local, so the null check and the call see the same listener.
        final TextureView.SurfaceTextureListener textureListener = renderer.textureListener;
        if (textureListener != null) {
            textureListener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
}
