package helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * Gives a screen a visible status bar in the app's dark colour.
 */
public class SystemBarHelper {
    public static void apply(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }
}
