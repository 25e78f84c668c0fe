/*
 * Does nothing when no sticker is selected; otherwise shows llOptionColor through showOptionPanel.
 * ShowEffectClickListener inherits this onClick, so both buttons open the same panel.
 */
package editorui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the colour (adjust) panel for the selected sticker.
 */
public class ShowAdjustClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public ShowAdjustClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSticker == null) {
            return;
        }
        activity.showOptionPanel(activity.llOptionColor);
    }
}
