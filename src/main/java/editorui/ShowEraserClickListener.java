/*
 * Builds an EraserView for the selected sticker and wires its callbacks and undo/redo listener. It
 * starts the eraser at the size and hardness shown on the seek bars. The sticker's alpha moves to
 * the eraser and the sticker goes to alpha 0, so only the eraser's copy is seen. A non-null
 * activity.eraserView marks the eraser as open.
 */
package editorui;

import android.view.View;

import app.editor.EditView;
import app.editor.EraserView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.ActivityHolder;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * Opens the eraser over the selected sticker. The sticker itself is hidden (alpha 0) while the
 * eraser draws it; finishing the eraser gives the alpha back.
 */
public class ShowEraserClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public ShowEraserClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Allows at most one eraser: a tap while eraserView is set does nothing.
        if (activity.selectedSticker == null || activity.eraserView != null) {
            return;
        }
        activity.showOptionPanel(activity.llOptionEraser);
        activity.buttonUndo.setVisibility(View.VISIBLE);
        activity.buttonRedo.setVisibility(View.VISIBLE);
        EraserView eraser = new EraserView(activity, new EditView(activity.selectedSticker));
        eraser.setPipMatrix(activity.baseMatrix);
        eraser.setCallbackListener(new ActivityHolder(activity));
        eraser.setUndoRedoStageChangeListener(new StickerActivity.UndoRedoHolder(activity));
        // Starts from the bars' current values; HardnessChangeListener keeps updating the hardness
        // afterwards.
        eraser.setSizeEraser(activity.seekBarSize.getProgress());
        eraser.setHardnessEraser(activity.seekBarHardness.getProgress());
        // The alpha must be copied before the sticker is set to 0; in the other order the eraser
        // would get 0.
        eraser.setBitmapAlpha(activity.selectedSticker.getBitmapAlpha());
        activity.selectedSticker.setBitmapAlpha(0);
        // Set before the view is added so that the seek-bar listeners find the eraser.
        activity.eraserView = eraser;
        activity.flEraserSticker.addView(eraser);
        activity.flEraserSticker.setVisibility(View.VISIBLE);
        activity.highlightEraser();
    }
}
