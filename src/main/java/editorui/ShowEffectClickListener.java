package editorui;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the colour (effect) panel for the selected sticker, the same panel as Adjust.
 */
public class ShowEffectClickListener extends ShowAdjustClickListener {

    public ShowEffectClickListener(StickerActivity activity) {
        super(activity);
    }
}
