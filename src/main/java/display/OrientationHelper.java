/*
 * Keeps the last angle reported by an OrientationEventListener in orientation. It stays
 * ORIENTATION_UNKNOWN until the first event arrives, and events come only while the caller has the
 * listener enabled.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation for a screen while its listener is enabled.
 */
public class OrientationHelper {
    public final Context context;
    public int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    public final OrientationEventListener listener;

    public OrientationHelper(Activity activity) {
        this.context = activity;
        this.listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Can itself be ORIENTATION_UNKNOWN when the device lies flat.
                orientation = degrees;
            }
        };
    }
}
