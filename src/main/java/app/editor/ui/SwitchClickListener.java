/*
 * Click handler whose job depends on action. When action is 0, target is treated as a SaveActivity
 * and a SaveRunnable with argument 1 runs through ActivityUtils with both flags false. Any other
 * value treats target as a PhotoViewFragment and runs its containerUpdater.
 */
package app.editor.ui;

import android.view.View;

import app.ads.ActivityUtils;
import app.photo.PhotoViewFragment;
import com.id.photo.effect.filters.tiktok.trending.mapping.SaveRunnable;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;

public final class SwitchClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    @Override
    public final void onClick(View v) {
		switch (this.action) {
			case 0: {
	            // target must match the action, or this cast throws a ClassCastException.
	            SaveActivity activity = (SaveActivity) this.target;
	            ActivityUtils.run(activity, new SaveRunnable(activity, 1), false, false);
	        	return;
	        }
			default: {
				((PhotoViewFragment) target).containerUpdater.run();
				return;
			}
		}
    }

    public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
