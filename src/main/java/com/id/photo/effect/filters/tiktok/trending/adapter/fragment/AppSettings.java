/*
 * Holds the app's settings screen and a set of static helpers that read and write the default
 * SharedPreferences file. Most values are stored as Gson-encoded JSON lists under fixed keys. The
 * activity hosts SettingsFragment, which loads the preference XML and attaches click and change
 * listeners. Turning the geo-tag switch on goes through PermissionManager, whose outcome comes
 * back to onPermissionResult, and system permission results are forwarded to whichever callback
 * was registered under the same request code. migratePreferences upgrades stored data one step at
 * a time to version 20 and then fills in the XML defaults.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;
import com.id.photo.effect.filters.tiktok.trending.check.tools.MySwitchPreference;
import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;

import id.photo.effect.tiktok.R;

import permissioncompat.PermissionCompat;
import analytics.AnalyticsTracker;
import storage.StorageConfig;
import layout.ScreenLayouts;
import menu.MenuItem2;
import strings.StringUtil;
import helper.SystemBarHelper;
import app.ads.ActivityUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity serves as both the host that PermissionManager registers callbacks with and the
 * callback that receives the permission outcome, so onCreate passes this same instance for both
 * roles.
 */
public class AppSettings extends FragmentActivity implements PermissionManager.PermissionHost, PermissionManager.PermissionCallback {
  public static final String requestCode = Integer.toString(131);
  /** Name of the preferences file the settings live in. */
  public static final String settingsName = "id.photo.effect.tiktok_preferences";
  public static final String TIME_STAMP_LIST_KEY = "app_pref_time_stamp_list";
  /**
   * Created in onCreate for the location permission and reached by GeoTagChangeListener through
   * the fragment's activity, so it stays null until onCreate has run.
   */
  public PermissionManager permissionManager;
  /**
   * Maps a request code to its callback; registering a second callback under the same code
   * replaces the first.
   */
  public HashMap<Integer, PermissionCompat.Callback> permissionCallbacks = new HashMap();

  public static ArrayList<Integer> getFavoriteFilters(Context context) {
    // The default "" means no saved list and gives a new empty list; any other value is parsed as
    // a JSON array of ints.
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("app_pref_filter_favorites_key", "");
    return json.equals("") ? new ArrayList() : (new Gson()).fromJson(json, (new TypeToken<ArrayList<Integer>>() {}).getType());
  }

  public static float getFilterValue(Context context, int filterId) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Each filter has its own key, e.g. filter 351 reads "app_pref_filter_value_351"; a filter
    // that was never set yields 0.5.
    StringBuilder key = new StringBuilder("app_pref_filter_value_");
    key.append(filterId);
    return preferences.getFloat(key.toString(), 0.5F);
  }

  public static ArrayList<HashTagManager.HashTag> getHashTags(Context context) {
    // Here absence is signalled by a null default rather than "", and a missing key returns an
    // empty list.
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("app_pref_hashtag_list", null);
    return json == null ? new ArrayList() : (new Gson()).fromJson(json, (new TypeToken<ArrayList<HashTagManager.HashTag>>() {}).getType());
  }

  public static long getHashTagRevision(Context context) {
    // Stays at 1 until saveHashTags first stores a timestamp here.
    return PreferenceManager.getDefaultSharedPreferences(context).getLong("app_pref_hashtag_revision", 1L);
  }

  public static ArrayList<Integer> getNewFilters(Context context) {
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("app_pref_new_filters", "");
    return json.equals("") ? new ArrayList() : (new Gson()).fromJson(json, (new TypeToken<ArrayList<Integer>>() {}).getType());
  }

  public static ArrayList<Integer> getNewHashtags(Context context) {
    // Returns null rather than an empty list when the key is absent, and saveNewHashtags removes
    // the key for a null or empty list, so callers must handle null.
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("app_pref_new_hashtags", null);
    if (json != null && json.length() >= 0) {
      Gson gson = new Gson();
      Type type = (new TypeToken<ArrayList<Integer>>() {}).getType();
      return gson.fromJson(json, type);
    } else {
      return null;
    }
  }

  public static ArrayList<Integer> getNewMasks(Context context) {
    // Same contract as getNewHashtags: null when no masks have been stored.
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("app_pref_new_masks", null);
    if (json != null && json.length() >= 0) {
      Gson gson = new Gson();
      Type type = (new TypeToken<ArrayList<Integer>>() {}).getType();
      return gson.fromJson(json, type);
    } else {
      return null;
    }
  }

  public static Rect getTimeStampDrawRect(Context context) {
    // Null when nothing is stored; resetCameraSettings removes this key.
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_time_stamp_draw_rect", null);
    if (json != null) {
      Gson gson = new Gson();
      Type type = (new TypeToken<Rect>() {}).getType();
      return gson.fromJson(json, type);
    } else {
      return null;
    }
  }

  public static ArrayList<TimeStampManager.TimeStampData> getTimeStamps(Context context) {
    String json = PreferenceManager.getDefaultSharedPreferences(context).getString("app_pref_time_stamp_list", null);
    return json == null ? new ArrayList() : (new Gson()).fromJson(json, (new TypeToken<ArrayList<TimeStampManager.TimeStampData>>() {}).getType());
  }

  /**
   * Filter 0 is written through saveCameraFilter's own editor, which is applied on its own. A
   * second editor then removes the multi-filter, multi-capture, mask, screen-layout and time-stamp
   * keys, so later reads fall back to their defaults.
   */
  public static void resetCameraSettings(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    saveCameraFilter(context, 0);
    Editor editor = preferences.edit();
    editor.remove("app_pref_camera_multifilter_key");
    editor.remove("app_pref_camera_multicapture_key");
    editor.remove("pref_mask_index");
    editor.remove("app_pref_camera_screenlayout_selected_key");
    ScreenLayouts.FrameStyle[] frameStyles = ScreenLayouts.MULTI_FILTER_STYLES;

    // Each multi-filter style stores its division under its own key, e.g. a style whose key is 5
    // uses "app_pref_camera_multifilter_division_5", and the loop removes that key for every
    // listed style.
    for (MenuItem2 frameStyle : frameStyles) {
      StringBuilder key = new StringBuilder("app_pref_camera_multifilter_division_");
      key.append(frameStyle.key);
      editor.remove(key.toString());
    }

    editor.remove("app_pref_time_stamp_selected");
    editor.remove("pref_time_stamp_draw_rect");
    editor.apply();
  }

  public static void saveFavoriteFilters(Context context, ArrayList<Integer> filterIds) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putString("app_pref_filter_favorites_key", (new Gson()).toJson(filterIds));
    // commit writes synchronously, so a read right after the call sees the new list.
    editor.commit();
  }

  public static void saveCameraFilter(Context context, int filterId) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    // The filter id is stored as a string rather than an int, e.g. filter 0 becomes "0".
    editor.putString("app_pref_camera_filter_key", Integer.toString(filterId));
    editor.apply();
  }

  public static void saveHashTags(Context context, ArrayList<HashTagManager.HashTag> hashTags) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    // An empty list removes the key, so getHashTags goes back to returning a new empty list
    // instead of parsing "[]".
    if (hashTags.isEmpty()) {
      editor.remove("app_pref_hashtag_list");
    } else {
      editor.putString("app_pref_hashtag_list", (new Gson()).toJson(hashTags));
    }

    editor.commit();
    // Once the list is committed, the revision is set to the current time in milliseconds, so code
    // comparing getHashTagRevision with a remembered value can tell the tags changed.
    long revision = System.currentTimeMillis();
    editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putLong("app_pref_hashtag_revision", revision);
    editor.apply();
  }

  public static void saveLastCaptureUri(Context context, Uri uri) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    // A null uri clears the saved capture instead of storing a value.
    if (uri == null) {
      editor.remove("app_pref_last_capture_uri");
    } else {
      editor.putString("app_pref_last_capture_uri", uri.toString());
    }

    editor.apply();
  }

  public static void saveNewFilters(Context context, ArrayList<Integer> filterIds) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putString("app_pref_new_filters", (new Gson()).toJson(filterIds));
    editor.commit();
  }

  public static void saveNewHashtags(Context context, ArrayList<Integer> hashtagIds) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    // Null and empty both remove the key, which makes getNewHashtags return null.
    if (hashtagIds != null && !hashtagIds.isEmpty()) {
      editor.putString("app_pref_new_hashtags", (new Gson()).toJson(hashtagIds));
    } else {
      editor.remove("app_pref_new_hashtags");
    }

    editor.commit();
  }

  public static void saveTouchCapture(Context context, boolean enabled) {
    Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putBoolean("app_pref_settings_touch_capture_key", enabled);
    editor.apply();
  }

  /**
   * Appends the given ids in order, without removing duplicates, and saves the result. For
   * example, a stored [228] plus {362, 363} becomes [228, 362, 363].
   */
  public static void addNewFilters(Context context, int[] filterIds) {
    ArrayList<Integer> newFilters = getNewFilters(context);
    if (newFilters == null) {
      newFilters = new ArrayList<>();
    }

    for (int filterId : filterIds) {
      newFilters.add(filterId);
    }

    saveNewFilters(context, newFilters);
  }

  public static boolean isPrefEnabled(Context context, String key) {
    // A key that was never stored counts as enabled.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
  }

  /**
   * Runs each upgrade step whose starting version matches the stored one, then applies the XML
   * defaults. Each step sets the version the next step checks, so a stored 5 runs the steps 5->6
   * through 19->20 in order. A fresh file (version 0) only receives the seeded defaults and jumps
   * straight to 20. A stored value that matches no step, such as anything above 20 or below 0, is
   * simply overwritten with 20.
   */
  public static void migratePreferences(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // version hiện tại; file mới thường không có key này -> 0
    int version = 0;
    // getInt throws ClassCastException when the key holds a non-int value; the empty catch leaves
    // version at 0, so such a file is treated as new.
    try {
      version = preferences.getInt("app_pref_current_version", 0);
    } catch (Exception e) {
    }

    // A stored 20 means the file is current, so all migration is skipped and only the defaults
    // call at the end runs.
    if (version != 20) {
      Editor editor = preferences.edit();

      // Seeds four favorite filters plus the default time stamps and hashtags. None of the later
      // steps matches 0, so a fresh install gets no new-filter ids.
      if (version == 0) {
        // Mặc định 4 filter yêu thích
        final int[] filterIds = {221, 351, 407, 901};
        ArrayList<Integer> favoriteFilterIds = new ArrayList<>();
        for (int filterId : filterIds) {
          favoriteFilterIds.add(filterId);
        }
        saveFavoriteFilters(context, favoriteFilterIds);

        // Mặc định stamp
        TimeStampManager.saveDefaults(context);

        HashTagManager.saveDefaults(context);
      }

      // Versions 1 and 2 share this step, which lands on 3, and the chain then continues from
      // there.
      if (version > 0 && version < 3) {
        addNewFilters(context, new int[]{221,222,223,224,225});
        version = 3;
      }
      // version 3->4
      if (version == 3) {
        addNewFilters(context, new int[]{226,227,301,302,303,304,305});
        version = 4;
      }
      // version 4->5
      if (version == 4) {
        editor.remove("app_pref_settings_clear_position_x_key");
        editor.remove("app_pref_settings_clear_position_y_key");
        version = 5;
      }
      // version 5->6
      if (version == 5) {
        addNewFilters(context, new int[]{228,229});
        version = 6;
      }
      // version 6->7
      if (version == 6) {
        addNewFilters(context, new int[]{401,402,403,404,901});
        version = 7;
      }
      // version 7->8
      if (version == 7) {
        // Removes the division keys for ids 101 to 112 and 211 to 222, because both upper bounds
        // are exclusive.
        for (int i=101; i<113; i++) {
          editor.remove("app_pref_camera_multifilter_division_"+i);
        }
        for (int i=211; i<223; i++) {
          editor.remove("app_pref_camera_multifilter_division_"+i);
        }
        // This reset uses a separate editor that is applied right away, while the removals above
        // wait for the final commit.
        Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor2.putString("app_pref_camera_multifilter_key", Integer.toString(0));
        editor2.apply();
        addNewFilters(context, new int[]{405,306,307});
        version = 8;
      }
      // version 8->9
      if (version == 8) {
        editor.remove("pref_app_launch_popup_dont_remind");
        editor.remove("pref_mask_index");
        version = 9;
      }
      // version 9->10
      if (version == 9) {
        addNewFilters(context, new int[]{406,407,408});
        version = 10;
      }
      // version 10->11
      if (version == 10) {
        editor.remove("pref_mask_index");
        version = 11;
      }
      // version 11->12
      if (version == 11) {
        // This step changes no data; it only advances the version so that the chain continues.
        version = 12;
      }
      // version 12->13
      if (version == 12) {
        addNewFilters(context, new int[]{409,230,351,352,353,354,355});
        version = 13;
      }
      // version 13->14
      if (version == 13) {
        addNewFilters(context, new int[]{359,356,357,358});
        version = 14;
      }
      // version 14->15
      if (version == 14) {
        editor.remove("pref_app_launch_popup_dont_remind");
        addNewFilters(context, new int[]{360,361});
        version = 15;
      }
      // version 15 ->16
      if (version == 15) {
        TimeStampManager.saveDefaults(context);
        version = 16;
      }
      // version 16->17
      if (version == 16) {
        editor.remove("pref_mask_index");
        HashTagManager.saveDefaults(context);
        version = 17;
      }
      // version 17->18
      if (version == 17) {
        // This step turns start-with-camera on and the 18->19 step turns it off again, so a file
        // that passes through both ends up with false.
        Editor startEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        startEditor.putBoolean("app_pref_settings_start_with_camera_key", true);
        startEditor.apply();

        version = 18;
      }
      // version 18->19
      if (version == 18) {
        Editor startEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        startEditor.putBoolean("app_pref_settings_start_with_camera_key", false);
        startEditor.apply();

        version = 19;
      }
      // version 19->20
      if (version == 19) {
        // The last step does not advance the local variable, because the fixed 20 written below
        // marks completion.
        addNewFilters(context, new int[]{362,363});
      }

      // Every removal queued on this editor is written here in one synchronous commit, together
      // with the new version number.
      editor.putInt("app_pref_current_version", 20);
      editor.commit();
    }

    // With readAgain false, XML defaults are filled in only if that has not been done before, and
    // existing values are never overwritten. This runs on every call, whether or not any migration
    // happened.
    PreferenceManager.setDefaultValues(context, R.xml.app_settings_preferences, false);
  }

  /**
   * Joins the ids in array order, calling StringUtil.append(result, " ") before each id except the
   * first; an empty array gives "".
   */
  public static String toIdString(int[] ids) {
    String result = "";

    for(int index = 0; index < ids.length; ++index) {
      if (index > 0) {
        result = StringUtil.append(result, " ");
      }

      StringBuilder builder = new StringBuilder();
      builder.append(result);
      builder.append(Integer.toString(ids[index]));
      result = builder.toString();
    }

    return result;
  }

  @Override
  public void register(int requestCode, PermissionCompat.Callback callback) {
    // Stored so that onRequestPermissionsResult can hand the system's result to this callback
    // later.
    this.permissionCallbacks.put(requestCode, callback);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d("AppSettings", "onCreate()");
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.gs_app_settings_action_bar);
    SystemBarHelper.apply(this);
    SettingsFragment fragment = new SettingsFragment();
    Bundle args = new Bundle();
    // Passes the intent's new-indicator flag on to the fragment, with false when the extra is
    // absent.
    args.putBoolean("KEY_SHOW_NEW_INDICATOR", this.getIntent().getBooleanExtra("KEY_SHOW_NEW_INDICATOR", false));
    fragment.setArguments(args);
    // The fragment is a platform PreferenceFragment, so it goes through the platform
    // getFragmentManager. onPermissionResult finds it again by the tag "PrefFragmentTag".
    this.getFragmentManager().beginTransaction().replace(R.id.fml_list, fragment, "PrefFragmentTag").commit();
    // Asks for the location permission with this activity as both host and callback, and enables
    // dialogEnabled right after construction.
    this.permissionManager = new PermissionManager(this, PermissionManager.RequestPermission.LOCATION, this);
    this.permissionManager.dialogEnabled = true;
    AnalyticsTracker.start();

    ActivityUtils.loadInto(this, findViewById(R.id.fml_setting_gg), 3, false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home item closes the screen; every other item goes to the default handling.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    } else {
      this.finish();
      return true;
    }
  }

  @Override
  public void onPermissionResult(int requestCode, PermissionManager.RequestPermission permission, boolean granted) {
    // On denial the geo-tag switch is unchecked, undoing the true that GeoTagChangeListener has
    // already accepted. A grant needs no change because the switch is already on.
    if (!granted) {
      SettingsFragment fragment = (SettingsFragment)this.getFragmentManager().findFragmentByTag("PrefFragmentTag");
      if (fragment != null) {
        SwitchPreference geoTagPreference = (SwitchPreference)fragment.findPreference("app_pref_settings_geo_tag_key");
        if (geoTagPreference != null) {
          geoTagPreference.setChecked(false);
        }
      }
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Results for a code with no registered callback are dropped.
    PermissionCompat.Callback callback = this.permissionCallbacks.get(requestCode);
    if (callback != null) {
      callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  }

  /**
   * Shows the preferences from R.xml.app_settings_preferences and attaches their listeners in
   * onCreateView, which also looks up some views in the activity's layout rather than its own.
   */
  public static class SettingsFragment extends PreferenceFragment {
    public View rootView;
    /**
     * Read from the arguments in onCreate, before onCreateView uses it to decide whether the
     * show-after-capture switch gets an indicator.
     */
    public boolean showNewIndicator = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Runs after onCreateView, so getView returns the list created there; the divider height of
      // 2 is in pixels.
      ListView listView = this.getView().findViewById(android.R.id.list);
      listView.setDivider(this.getResources().getDrawable(R.drawable.gs_preference_divider));
      listView.setBackgroundColor(this.getResources().getColor(R.color.main_divider));
      listView.setDividerHeight(2);
      listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
      super.onCreate(bundle);

      Bundle arguments = this.getArguments();
      if (arguments != null) {
        this.showNewIndicator = arguments.getBoolean("KEY_SHOW_NEW_INDICATOR", false);
      }

      new Handler(this.getActivity().getMainLooper());
      // Must run before any findPreference call, because lookups return null until the XML is
      // loaded.
      this.addPreferencesFromResource(R.xml.app_settings_preferences);
      SwitchPreference debugModePreference = (SwitchPreference)this.getPreferenceManager().findPreference("app_pref_settings_debug_mode_key");
      if (debugModePreference != null) {
        debugModePreference.setOnPreferenceChangeListener(new DebugModeChangeListener());
      }

    }

    /**
     * Accepts every change without further action, so the switch simply stores its new value.
     */
    class DebugModeChangeListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
          return true;
        }
      }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.d("AppSettings", "onCreateView");
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      // btn_home and txtSave belong to the activity's layout. Both are null-checked, so the
      // fragment still works inside a layout that lacks them.
      View view = this.getActivity().findViewById(R.id.btn_home);
      if (view != null) {
        view.setOnClickListener(new HomeClickListener(this));
      }

      view = this.getActivity().findViewById(R.id.txtSave);
      if (view != null) {
        view.setVisibility(View.INVISIBLE);
      }

      Preference preference = this.getPreferenceManager().findPreference("app_pref_settings_top_banner_key");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new StoreOpenListener(this));
      }

      // The rate, saved-folder and tell-your-friends entries are used without null checks, so they
      // must exist in the preference XML.
      preference = this.getPreferenceManager().findPreference("app_pref_settings_rate_this_app");
      preference.setOnPreferenceClickListener(new RateAppClickListener(this));

      // The summary shows the absolute path built from StorageConfig.path.
      File savedFolder = new File(StorageConfig.path);
      preference = this.getPreferenceManager().findPreference("app_pref_settings_folder_saved");
      preference.setSummary(savedFolder.getAbsolutePath());

      preference = this.getPreferenceManager().findPreference("app_pref_settings_tell_your_friends");
      preference.setOnPreferenceClickListener(new UpdateConfirmListener(this));

      preference = this.getPreferenceManager().findPreference("app_pref_settings_like_us_on_facebook");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new FacebookClickListener(this));
      }

      preference = this.getPreferenceManager().findPreference("app_pref_settings_version_key");
      if (preference != null) {
        try {
          // Appends the installed package's versionName to the title from the XML; if the package
          // lookup fails, the title keeps its XML text.
          preference.setTitle(preference.getTitle() + " " + this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
      }

      SwitchPreference geoTagPreference = (SwitchPreference)this.getPreferenceManager().findPreference("app_pref_settings_geo_tag_key");
      if (geoTagPreference != null) {
        geoTagPreference.setOnPreferenceChangeListener(new GeoTagChangeListener(this));
      }

      // The cast requires this key to be declared with the MySwitchPreference class in the XML.
      MySwitchPreference showAfterCapturePreference = (MySwitchPreference)this.getPreferenceManager().findPreference("app_pref_settings_show_after_capture_key");
      if (showAfterCapturePreference != null && this.showNewIndicator) {
        int color = this.getResources().getColor(R.color.main_text);
        showAfterCapturePreference.showIndicator = true;
        showAfterCapturePreference.indicatorColor = color;
      }

      preference = this.getPreferenceManager().findPreference("app_pref_settings_open_source_license_key");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new OpenSourceLicenseClickListener(this));
      }

      preference = this.getPreferenceManager().findPreference("app_pref_settings_reset_all");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new ResetAllPreferenceClickListener(this));
      }

      return this.rootView;
    }
  }
}
