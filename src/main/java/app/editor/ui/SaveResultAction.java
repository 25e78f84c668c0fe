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
		StickerActivity.SaveTask saveTask = this.owner;
		Uri uri = this.uri;
		// A null uri means saving produced nothing, and then only a toast is shown.
		if (uri != null) {
			Intent intent = new Intent(saveTask.activity, SaveActivity.class);
			Bundle bundle = new Bundle();
			// SaveActivity receives the uri as a string under param_uri; request code 1609
			// identifies its result.
			bundle.putString("param_uri", uri.toString());
			intent.putExtras(bundle);
			saveTask.activity.startActivityForResult(intent, 1609);
			return;
		}
		// 0 is Toast.LENGTH_SHORT.
		android.widget.Toast.makeText(saveTask.activity, "Cannot save this photo!", 0).show();
	}

    public SaveResultAction(StickerActivity.SaveTask saveTask, Uri uri) {
        super();
        this.owner = saveTask;
        this.uri = uri;
    }
}
