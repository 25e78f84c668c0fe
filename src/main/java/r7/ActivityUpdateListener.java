package r7;

import m7.BaseActivity;

/** Carries the activity that shows the update prompt. */
public class ActivityUpdateListener implements UpdateHelper.UpdateListener {
    public final BaseActivity activity;

    public ActivityUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }
}
