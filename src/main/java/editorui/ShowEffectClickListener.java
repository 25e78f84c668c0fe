package editorui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the colour (effect) panel for the selected sticker.
 */
public class ShowEffectClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public ShowEffectClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSticker == null) {
            return;
        }
        activity.hideOptionMenus();
        activity.llOptionColor.setVisibility(View.VISIBLE);
        activity.buttonDone.setVisibility(View.INVISIBLE);
    }
}
