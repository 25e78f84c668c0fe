package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

/**
 * The camera's settings: a few keys hold for every camera and live in the app's default
 * preferences, the others are kept per camera in a file of their own.
 */
public class PrefsHelper {
    public static final List<String> GLOBAL_KEYS = Arrays.asList(
            "pref_camera_id_key", "pref_camera_timer_key", "pref_camera_recordlocation_key");

    public SharedPreferences globalPreferences;
    public SharedPreferences cameraPreferences;

    public PrefsHelper(Context context) {
        this.globalPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        selectCamera(context, 0);
    }

    public void selectCamera(Context context, int cameraIndex) {
        this.cameraPreferences = context.getSharedPreferences(
                context.getPackageName() + "_preferences_" + cameraIndex, Context.MODE_PRIVATE);
    }

    /** True when the key is kept in the global store. */
    public static boolean hasKey(String key) {
        return GLOBAL_KEYS.contains(key);
    }
}
