package watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.RenderOverlay;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;

/**
 * The watermark drawn over the preview and into captures while enabled.
 */
public class WatermarkOverlay {
    public CameraActivity activity;
    public TimeTickReceiver timeTick;
    public RenderOverlay overlay;
    public boolean enabled;
    public Bitmap bitmap;
    public Rect srcRect, bounds;

    public WatermarkOverlay(CameraActivity activity, TimeTickReceiver timeTick) {
        this.activity = activity;
        this.timeTick = timeTick;
    }

    public int getViewWidth() {
        return overlay != null && overlay.getWidth() > 0 ? overlay.getWidth() : 1;
    }

    public void draw(Canvas canvas) {
        if (enabled && bitmap != null && srcRect != null && bounds != null) {
            canvas.drawBitmap(bitmap, srcRect, bounds, null);
        }
    }
}
