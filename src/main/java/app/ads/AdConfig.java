package app.ads;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * Ad networks in the order they are tried ("am", "al", "is", "sa") and their ids. Remote config
 * fills them in the full app; an id may also be set in the default SharedPreferences under the
 * keys below. No id is set by default.
 */
public class AdConfig {
    public static final String KEY_AM_PRIMARY = "am_primary_id";
    public static final String KEY_AM_SECONDARY = "am_secondary_id";
    public static final String KEY_AL = "al_id";
    public static final String KEY_IS = "is_id";

    private static AdConfig instance;

    public List<String> networks;
    public String amPrimaryId;
    public String amSecondaryId;
    public String alId;
    public String isId;
    public String saId;
    /** Countries where ads are allowed or forbidden (remote config). */
    public List<String> nationAllow;
    public List<String> nationForbid;
    public boolean rewardEnabled;
    public boolean hideAdHome;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /** The networks to try, in order (remote config's ads list). */
    public void setAds(List<String> ads) {
        this.networks = ads;
    }

    public String getAmPrimaryId(Context context) {
        return read(context, KEY_AM_PRIMARY, amPrimaryId);
    }

    public String getAmSecondaryId(Context context) {
        return read(context, KEY_AM_SECONDARY, amSecondaryId);
    }

    public String getAlId(Context context) {
        return read(context, KEY_AL, alId);
    }

    public String getIsId(Context context) {
        return read(context, KEY_IS, isId);
    }

    private static String read(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, value);
    }
}
