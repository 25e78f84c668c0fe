package q7;

import android.content.Context;

/** The preferences file of the remote config and the update prompt. */
public class Prefs {
    public static String PREF_NAME = "remote_config";

    /** The stored string, or "" when the key is absent. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
