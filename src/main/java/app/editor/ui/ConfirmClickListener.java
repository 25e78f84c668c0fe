/*
 * Click handler that confirms the current edit by calling apply on the editor state held by the
 * sticker activity.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;
import state.EditorState;

public class ConfirmClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public ConfirmClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditorState state = activity.editorState;
		state.apply();
	}
}
