/*
 * Hides the selected sticker's border and redraws it, then shows the tool menu and the done
 * button. With no sticker selected, only the menu steps run.
 */
package editorui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Closes the rotate panel and goes back to the tool menu.
 */
public class RotateDoneClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public RotateDoneClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSticker != null) {
            activity.selectedSticker.borderHidden = true;
            activity.selectedSticker.invalidate();
        }
        activity.showOptionMenu();
        activity.showDoneButton();
    }
}
