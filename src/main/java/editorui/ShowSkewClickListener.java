package editorui;

import android.view.View;

import app.editor.CropView;
import app.editor.EditView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the skew tool: a CropView over the selected sticker with its four corners to drag. The
 * sticker itself is hidden (alpha 0) while the tool draws it.
 */
public class ShowSkewClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public ShowSkewClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSticker == null || activity.cropView != null) {
            return;
        }
        activity.showOptionPanel(activity.llOptionSkew);
        CropView cropView = new CropView(activity, new EditView(activity.selectedSticker),
                activity.selectedSticker.getSavedStickerBitmap());
        cropView.setBitmapAlpha(activity.selectedSticker.getBitmapAlpha());
        activity.selectedSticker.setBitmapAlpha(0);
        activity.cropView = cropView;
        activity.flEraserSticker.addView(cropView);
        activity.flEraserSticker.setVisibility(View.VISIBLE);
    }
}
