/*
 * Click handler that closes the save screen by finishing the SaveActivity it was built with,
 * whatever view was clicked.
 */
package app.editor.ui;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final SaveActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

    public FinishClickListener(SaveActivity saveActivity) {
        super();
        this.activity = saveActivity;
    }
}
