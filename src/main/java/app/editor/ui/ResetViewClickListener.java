/*
 * Click handler that flags the selected sticker for reset and redraws it. It then restores the
 * editor and prepares cropping, in that order.
 */
package app.editor.ui;

import android.view.View;

import app.editor.CanvasView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;
import state.EditorState;

public class ResetViewClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public ResetViewClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		CanvasView canvas = activity.selectedSticker;
		canvas.resetRequested = true;
		canvas.invalidate();
		EditorState editorState = activity.editorState;
		editorState.activity.restoreEditor();
		editorState.activity.prepareCrop();
		StickerActivity target = editorState.activity;
		// Finally copies the selected sticker's current bitmap alpha into the activity's alpha
		// field.
		target.alpha = target.selectedSticker.getBitmapAlpha();
	}


}
