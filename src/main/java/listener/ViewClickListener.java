package listener;

import android.app.Activity;
import android.view.View;

/** A screen's button; action 0 is "back": it closes the screen. */
public class ViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public ViewClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (this.action == 0) {
            this.activity.finish();
        }
    }
}
