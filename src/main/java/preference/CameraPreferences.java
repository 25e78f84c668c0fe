/*
 * A thin wrapper over the app's default SharedPreferences for string settings: reads come straight
 * from the store, and writes are committed with apply.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The camera's preferences, in the app's default preferences.
 */
public class CameraPreferences {
    public SharedPreferences preferences;

    public CameraPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory store at once, so an immediate getString sees the value; the
        // disk write happens later.
        preferences.edit().putString(key, value).apply();
    }
}
