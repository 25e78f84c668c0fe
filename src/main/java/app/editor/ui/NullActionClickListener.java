/*
 * Click handler whose onClick does nothing, so a view with it attached ignores taps. The stored
 * activity is never read.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public class NullActionClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public NullActionClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// intentionally does nothing
	}

}
