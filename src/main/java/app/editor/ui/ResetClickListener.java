/*
 * Click handler that flags the selected sticker canvas for reset and requests a redraw, then hides
 * the option menus and restores the editor.
 */
package app.editor.ui;

import android.view.View;

import app.editor.CanvasView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public class ResetClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public ResetClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectedSticker must be set, or the flag assignment throws a NullPointerException.
		CanvasView view = activity.selectedSticker;
		view.resetRequested = true;
		view.invalidate();
		// hide options
		activity.hideOptionMenus();
		activity.restoreEditor();
	}


}
