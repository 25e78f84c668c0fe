/*
 * Follow-up action for a save task. With a URI it opens SaveActivity, passing the URI string under
 * "param_uri" with request code 1609; with a null URI it shows a short toast instead.
 */
package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import actions.ActivityAction;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public final class SaveResultAction implements ActivityAction {
    public final StickerActivity.SaveTask owner;
	public final Uri uri;

    @Override
    public final void run() {
		if (uri != null) {
			Intent intent = new Intent(owner.activity, SaveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("param_uri", uri.toString());
			intent.putExtras(bundle);
			owner.activity.startActivityForResult(intent, 1609);
			// Returning here keeps the failure toast from showing after a successful launch.
			return;
		}
		android.widget.Toast.makeText(owner.activity, "Cannot save this photo!", android.widget.Toast.LENGTH_SHORT).show();
	}

    public SaveResultAction(StickerActivity.SaveTask saveTask, Uri uri) {
        super();
        this.owner = saveTask;
        this.uri = uri;
    }
}
