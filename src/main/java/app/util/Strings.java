package app.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** String and ad-permission helpers shared by the home screen and the ad slots. */
public final class Strings {
    /** Default preference that the ad status from remote config sets; ads are allowed until it is false. */
    public static final String KEY_SHOW_ADS = "show_ads";

    private Strings() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean canShowAds(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_ADS, true);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
