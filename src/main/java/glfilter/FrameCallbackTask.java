/*
 * A Runnable that, when run, only asks the preview controller to query the maximum texture size.
 */
package glfilter;

import com.live.face.features.glrenderer.PreviewController;

public class FrameCallbackTask implements Runnable {
    public final PreviewController controller;
    public FrameCallbackTask(PreviewController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        controller.queryMaxTextureSize();
    }
}
