package menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.gallery2.TimeSelectionController;
import id.photo.effect.tiktok.R;
import watermark.WatermarkOverlay;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;

/**
 * The watermark panel of the camera screen: the time selection controller on the camera root,
 * its time button in the panel.
 */
public class WatermarkMenu extends TimeSelectionController {

    public View panel;

    public WatermarkMenu(Activity activity, ViewGroup container, WatermarkOverlay overlay,
                         TimeTickReceiver receiver) {
        super(activity, container, overlay, receiver);
        panel = container.findViewById(R.id.ll_cam_watermark);
    }
}
