/*
 * Action that launches a prepared intent from the save screen. If the launch throws, for example
 * when no app handles the intent, it shows a short toast instead.
 */
package app.editor.ui;

import android.content.Intent;

import actions.ActivityAction;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;
import id.photo.effect.tiktok.R;

public final class StartActivityAction implements ActivityAction {
    public final SaveActivity activity;
	public final Intent intent;
	public final String text;

	@Override
	public final void run() {
		try {
			activity.startActivity(intent);
		} catch (Exception unused) {
			// The no_messager_app format string receives the same text for both of its arguments.
			android.widget.Toast.makeText(activity, String.format(activity.getString(R.string.no_messager_app), new Object[] { text, text }), android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	public StartActivityAction(SaveActivity saveActivity, Intent intent, String str) {
        super();
        this.activity = saveActivity;
        this.intent = intent;
        this.text = str;
   }
}
