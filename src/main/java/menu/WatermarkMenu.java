package menu;

import android.view.View;
import android.view.ViewGroup;

import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;

import id.photo.effect.tiktok.R;
import watermark.WatermarkOverlay;

/**
 * The watermark panel of the camera screen.
 */
public class WatermarkMenu {
    public CameraActivity activity;
    public WatermarkOverlay overlay;
    public TimeTickReceiver timeTick;
    public View panel;

    public WatermarkMenu(CameraActivity activity, ViewGroup root, WatermarkOverlay overlay, TimeTickReceiver timeTick) {
        this.activity = activity;
        this.overlay = overlay;
        this.timeTick = timeTick;
        panel = root.findViewById(R.id.ll_cam_watermark);
    }
}
