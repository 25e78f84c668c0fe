package watermark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;

import java.util.Date;

/**
 * The camera's time-stamp watermark: renders the chosen time stamp into a bitmap, drawn over the
 * preview at bounds (view pixels) and onto captures. While a stamp is set it is re-rendered on
 * every minute tick.
 */
public class WatermarkOverlay {

    public Activity activity;
    public TimeTickReceiver tickReceiver;
    public TimeStampManager.TimeStamp timeStamp;
    public boolean enabled;
    public Bitmap bitmap;
    public Rect srcRect;
    public Rect bounds = new Rect();
    public View target;
    /** The view that draws this watermark over the preview (RenderOverlay sets itself here). */
    public View overlay;

    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public WatermarkOverlay(Activity activity, TimeTickReceiver tickReceiver) {
        this.activity = activity;
        this.tickReceiver = tickReceiver;
    }

    public void setTimeStamp(TimeStampManager.TimeStamp timeStamp) {
        this.timeStamp = timeStamp;
        if (timeStamp != null) tickReceiver.addListener(tick);
        else tickReceiver.removeListener(tick);
    }

    public TimeStampManager.TimeStamp getTimeStamp() {
        return timeStamp;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void invalidate() {
        if (enabled && timeStamp != null) {
            bitmap = timeStamp.renderBitmap(activity, new Date(), timeStamp.color);
            srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (bounds.isEmpty()) bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            bitmap = null;
        }
        if (overlay != null) overlay.invalidate();
    }

    public int getViewWidth() {
        return overlay != null && overlay.getWidth() > 0 ? overlay.getWidth() : Math.max(bounds.width(), 1);
    }

    public void draw(Canvas canvas) {
        if (enabled && bitmap != null) canvas.drawBitmap(bitmap, srcRect, bounds, null);
    }
}
