/*
 * Shows the transparency panel for the selected sticker. It remembers the sticker's current alpha,
 * starts the opacity bar there and shows the sticker's border while it is being adjusted.
 */
package editorui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the transparency panel for the selected sticker.
 */
public class ShowTransparentClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public ShowTransparentClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSticker == null) {
            return;
        }
        activity.showOptionPanel(activity.llOptionTransparent);
        // Back puts the sticker back to this alpha.
        activity.alpha = activity.selectedSticker.getBitmapAlpha();
        // The bar starts at the sticker's current alpha.
        activity.skbStickerOpacity.setProgress(activity.alpha);
        // The border shows while the opacity is adjusted; RotateDoneClickListener hides it again.
        activity.selectedSticker.borderHidden = false;
        activity.selectedSticker.invalidate();
    }
}
