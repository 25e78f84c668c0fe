/*
 * Click handler that opens the rotate panel in the sticker editor. It goes through the activity
 * held by the editor state, hides the other option menus, shows the rotate options and hides the
 * done button.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public class ActivityShowRotateClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public ActivityShowRotateClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StickerActivity act = activity.editorState.activity;
		act.hideOptionMenus();
		act.llOptionRotate.setVisibility(View.VISIBLE);
		act.buttonDone.setVisibility(View.INVISIBLE);
	}

}
