package r7;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;
import app.util.Strings;
import q7.Prefs;

/**
 * Applies what the remote config says about ads and updates. Lists are stored comma-joined in the
 * q7.Prefs file; network ids go to the default preferences that AdConfig reads.
 */
public class AdManager {

    /**
     * The ad mode of the key's object ("ad_mode"), -1 when absent. A "review_version" equal to
     * appVersion gives mode 2 (no ads) for that version.
     */
    public static int readAdMode(Context context, JSONObject o, String key, int appVersion) {
        JSONObject data = o.optJSONObject(key);
        if (data == null) {
            return -1;
        }
        if (data.optInt("review_version", -1) == appVersion) {
            return 2;
        }
        return data.optInt("ad_mode", -1);
    }

    /** Stores the status; mode 2 turns ads off (Strings.canShowAds), any other mode on. */
    public static void applyAdStatus(Context context, boolean ok, int mode) {
        context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("ad_status", ok).putInt("ad_mode", mode).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(Strings.KEY_SHOW_ADS, mode != 2).apply();
    }

    /** The strings of the array o[key][field], or null when it is absent. */
    public static List<String> readStringList(JSONObject o, String key, String field) {
        try {
            JSONArray array = o.getJSONObject(key).getJSONArray(field);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void applyAdsList(Context context, List<String> list) {
        putList(context, "ads_list", list);
    }

    /** The update prompt's values: u_id, u_info and the texts UpdateHelper.showUpdateDialog reads. */
    public static void applyExtras(Context context, JSONObject o, String key) {
        JSONObject data = o.optJSONObject(key);
        if (data == null || !data.has("u_id")) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("u_id", data.optInt("u_id"));
        editor.putInt("update_info", data.optInt("u_info"));
        for (String name : new String[]{"des", "package", "icon", "app_name", "update_title", "update_button"}) {
            editor.putString(name, data.optString(name));
        }
        editor.apply();
    }

    /** The networks' ad unit ids present in the key's object. */
    public static void applyPlacement(Context context, JSONObject o, String key) {
        JSONObject data = o.optJSONObject(key);
        if (data == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (String name : new String[]{AdConfig.KEY_AM_PRIMARY, AdConfig.KEY_AM_SECONDARY, AdConfig.KEY_AL, AdConfig.KEY_IS}) {
            if (data.has(name)) {
                editor.putString(name, data.optString(name));
            }
        }
        editor.apply();
    }

    public static void applyNationList(Context context, List<String> list, String prefKey) {
        putList(context, prefKey, list);
    }

    /** The package's reward networks, else the common ones; stored only while rewards are enabled. */
    public static void applyRewardAds(Context context, List<String> list, List<String> common, boolean enabled) {
        if (enabled) {
            putList(context, "ads_reward_list", list != null && list.size() > 0 ? list : common);
        }
    }

    public static void applyDisableSa(Context context, int value, int common) {
        putFlag(context, "disable_sa", value, common);
    }

    public static void applyHideAdHome(int value, int common) {
        int flag = value != -1 ? value : common;
        if (flag != -1) {
            AdConfig.getInstance().hideAdHome = flag == 1;
        }
    }

    public static void applyHideMyAd(Context context, int value, int common) {
        putFlag(context, "hide_my_ad", value, common);
    }

    /** The package's flag wins over the common one; -1 from both leaves the stored value. */
    private static void putFlag(Context context, String key, int value, int common) {
        int flag = value != -1 ? value : common;
        if (flag != -1) {
            context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, flag == 1).apply();
        }
    }

    private static void putList(Context context, String key, List<String> list) {
        context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, list == null ? null : TextUtils.join(",", list)).apply();
    }
}
