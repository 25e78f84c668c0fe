/*
 * Click handler that switches the sticker activity back into editing mode and then restores the
 * editor. Editing is turned on before the restore runs.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;
import state.EditorState;

public class EnableEditClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public EnableEditClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditorState state = activity.editorState;
		((StickerActivity) state.activity).setEditing(true);
		((StickerActivity) state.activity).restoreEditor();
	}


}
