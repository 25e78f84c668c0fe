/*
 * Does nothing without a selected sticker; otherwise shows the blur panel with its bar set from
 * the sticker's blur.
 */
package editorui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the blur panel for the selected sticker.
 */
public class ShowBlurClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public ShowBlurClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSticker == null) {
            return;
        }
        activity.showOptionPanel(activity.llOptionBlur);
        // The bar runs at four times the blur: a blur of 5 shows as progress 20.
        activity.sbBlur.setProgress(activity.selectedSticker.blur * 4);
    }
}
