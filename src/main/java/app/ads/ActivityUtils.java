package app.ads;

import android.app.Activity;

/** Ad gate of the app's actions. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Runs the action, in the full app after an interstitial when one is due. The ad networks of
     * this build deliver no interstitial, so the action runs at once.
     */
    public static void run(Activity activity, Runnable action, boolean force, boolean showLoading) {
        action.run();
    }
}
