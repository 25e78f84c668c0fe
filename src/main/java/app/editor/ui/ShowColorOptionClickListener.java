/*
 * Click handler that shows the color option panel. Unlike the rotate handler, it does not hide the
 * other menus first.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public class ShowColorOptionClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public ShowColorOptionClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.llOptionColor.setVisibility(View.VISIBLE);
	}


}
