package editorui;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Runs after a picked sticker is placed: it becomes the selected one and the tool menu opens.
 */
public class ApplyStickerRunnable implements Runnable {
    public final StickerActivity activity;

    public ApplyStickerRunnable(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.newSticker != null) {
            activity.selectedSticker = activity.newSticker;
            activity.showOptionMenu();
        }
    }
}
