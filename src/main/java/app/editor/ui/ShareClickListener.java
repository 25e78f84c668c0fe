/*
 * Click handler that builds a share intent for the saved image and starts it.
 */
package app.editor.ui;

import android.content.Intent;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ShareIntentFactory;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;

public final class ShareClickListener implements View.OnClickListener {
   public final SaveActivity activity;

	@Override
	public final void onClick(View v) {

		Intent intent;
		// A saved file is shared by its path; otherwise the image URI is shared.
		if (activity.savedToFile) {
			intent = ShareIntentFactory.createFileShareIntent(activity, 0, activity.savedPath);
		} else {
			intent = ShareIntentFactory.createImageShareIntent(activity, 0, activity.imageUri);
		}
		// Either factory may return null, in which case the click does nothing.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

   public ShareClickListener(SaveActivity saveActivity) {
       super();
       this.activity = saveActivity;
   }
}
