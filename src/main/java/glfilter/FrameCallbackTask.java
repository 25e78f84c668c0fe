package glfilter;

import com.live.face.features.glrenderer.PreviewController;

public class FrameCallbackTask implements Runnable {
    public final PreviewController renderer;
    public FrameCallbackTask(PreviewController renderer) {
        this.renderer = renderer;
    }
    @Override
    public void run() {
        // This task only runs the maximum texture size query, on whatever thread executes it.
        renderer.queryMaxTextureSize();
    }
}
