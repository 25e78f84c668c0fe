/*
 * Click handler that passes a button tap to the sticker activity's back-press handling, so the
 * button acts like the back key.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public class BackPressClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public BackPressClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}


}
