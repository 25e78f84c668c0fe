package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.editor.CanvasView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * A sticker tapped in the editor becomes the one the tools work on, and the tool menu opens.
 */
public class StickerUiListener {
    public final StickerActivity activity;

    public StickerUiListener(StickerActivity activity) {
        this.activity = activity;
    }

    public void onStickerSelected(CanvasView sticker) {
        if (activity.eraserView != null) {
            return;
        }
        activity.selectedSticker = sticker;
        activity.selectSticker(sticker);
        activity.showOptionMenu();
    }
}
