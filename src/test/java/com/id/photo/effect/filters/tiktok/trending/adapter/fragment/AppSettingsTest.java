/*
 * Robolectric tests of the settings activity reached from the home More button, and of
 * AppSettings's static preference helpers. openFromHome clicks the button, checks the started
 * intent and builds the activity from it. fragment finds the preference fragment by its tag, and
 * tap clicks the list row holding a given preference so the fragment's own click handling runs.
 * The tests cover which rows are present, the location permission flow behind the geo tag switch,
 * reset all across the default and per-camera preference files, and the defaults and upgrade steps
 * of migratePreferences.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.widget.ListView;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CameraDevices;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.HtmlViewer;

import app.filter.HomeScreenTest;
import id.photo.effect.tiktok.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen, opened from the home More button: its rows, the geo tag's location
 * permission, reset all; and the preference migration of a first start and of an upgrade.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSettingsTest {
    /**
     * Compared as a list with the request the activity makes, so both the order and the two
     * entries must match.
     */
    static final String[] LOCATION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    static AppSettings openFromHome() {
        Activity home = HomeScreenTest.launch();
        home.findViewById(R.id.btn_more).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AppSettings.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppSettings.class, intent).setup().get();
    }

    static AppSettings.SettingsFragment fragment(AppSettings settings) {
        // The preference fragment is a platform fragment, so it is found through
        // getFragmentManager rather than the support manager.
        return (AppSettings.SettingsFragment) settings.getFragmentManager().findFragmentByTag("PrefFragmentTag");
    }

    /** Taps a row of the list as the user does. */
    static void tap(AppSettings settings, String key) {
        // Rows are matched by identity with the Preference object. performItemClick needs no view
        // here, and a key with no row fails the test.
        ListView list = fragment(settings).getView().findViewById(android.R.id.list);
        Preference preference = fragment(settings).findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void moreButtonOpensSettingsWithItsRows() throws Exception {
        AppSettings settings = openFromHome();
        AppSettings.SettingsFragment fragment = fragment(settings);
        for (String key : new String[]{"app_pref_settings_top_banner_key", "app_pref_settings_geo_tag_key",
                "app_pref_settings_show_after_capture_key", "app_pref_settings_reset_all",
                "app_pref_settings_rate_this_app", "app_pref_settings_tell_your_friends",
                "app_pref_settings_like_us_on_facebook", "app_pref_settings_open_source_license_key"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        // The summary of the save folder row is the configured storage path.
        assertEquals(storage.StorageConfig.path, fragment.findPreference("app_pref_settings_folder_saved").getSummary());
        // The version row's title ends with the app version name, " 1.0" in this build.
        assertTrue(fragment.findPreference("app_pref_settings_version_key").getTitle().toString().endsWith(" 1.0"));
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The list has more rows than the eight keys checked above.
        assertTrue(list.getAdapter().getCount() > 10);
        HomeScreenTest.screenshot(settings, "settings.png");

        tap(settings, "app_pref_settings_open_source_license_key");
        Intent licences = shadowOf(settings).getNextStartedActivity();
        assertEquals(HtmlViewer.class.getName(), licences.getComponent().getClassName());
        HtmlViewer viewer = Robolectric.buildActivity(HtmlViewer.class, licences).setup().get();
        // The viewer shows the title passed in the intent's title extra.
        assertEquals(licences.getStringExtra("title"), ((TextView) viewer.findViewById(R.id.title)).getText().toString());

        settings.findViewById(R.id.btn_home).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void geoTagAsksForLocationAndADenialTurnsItOff() {
        AppSettings settings = openFromHome();
        SwitchPreference geoTag = (SwitchPreference) fragment(settings).findPreference("app_pref_settings_geo_tag_key");
        ShadowActivity shadow = shadowOf(settings);

        // A denial the user may still reconsider turns the switch off at once.
        tap(settings, "app_pref_settings_geo_tag_key");
        // The switch stays checked while the explanation dialog is shown.
        assertTrue(geoTag.isChecked());
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.permission_required_title),
                shadowOf(explanation).getTitle().toString());
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Location requests use request code 2, which the simulated results below repeat.
        assertEquals(2, request.requestCode);
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(request.requestedPermissions));
        for (String permission : LOCATION) {
            // With the rationale flag true, the denial counts as one the user may still
            // reconsider.
            shadowOf(settings.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // -1 is PackageManager.PERMISSION_DENIED for both permissions.
        settings.onRequestPermissionsResult(2, LOCATION, new int[]{-1, -1});
        assertFalse(geoTag.isChecked());

        // A permanent denial points at the app's settings; closing that turns the switch off.
        for (String permission : LOCATION) {
            // With the rationale flag false after a denial, the activity treats the denial as
            // permanent.
            shadowOf(settings.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        tap(settings, "app_pref_settings_geo_tag_key");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.onRequestPermissionsResult(2, LOCATION, new int[]{-1, -1});
        // The switch stays on while the guide dialog is shown.
        assertTrue(geoTag.isChecked());
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(guide).getMessage().toString().contains(settings.getString(R.string.permission_name_location)));
        // The neutral button closes the guide, which turns the switch off.
        guide.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(geoTag.isChecked());

        // Granted, the switch stays on.
        shadowOf(settings.getApplication()).grantPermissions(LOCATION);
        tap(settings, "app_pref_settings_geo_tag_key");
        assertTrue(geoTag.isChecked());
        // The checked state is also written to the default preferences under the row's key.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("app_pref_settings_geo_tag_key", false));
    }

    @Test
    public void resetAllRestoresTheCameraPreferences() {
        // Two cameras are registered, id 0 facing back and id 1 facing front; the ids select the
        // per-camera preference files read below.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        // Clearing the cached instance makes CameraDevices read the shadow cameras registered
        // above.
        CameraDevices.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Non-default values are stored first, so the reset has something to undo.
        preferences.edit().putString("app_pref_camera_filter_key", "55").putString("app_pref_camera_multifilter_key", "3")
                .putString("app_pref_camera_multifilter_division_102", "[1,2,3]").putInt("pref_mask_index", 7)
                .putString("pref_camera_timer_key", "3").putBoolean("app_pref_camera_exposure_enabled_key", true)
                .putBoolean("app_pref_settings_touch_capture_key", true).putString("app_pref_last_capture_uri", "content://x/1")
                .putString("app_pref_time_stamp_selected", "2").commit();

        AppSettings settings = openFromHome();
        tap(settings, "app_pref_settings_reset_all");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The filter key is reset to "0", while the keys below are removed outright.
        assertEquals("0", preferences.getString("app_pref_camera_filter_key", null));
        for (String key : new String[]{"app_pref_camera_multifilter_key", "app_pref_camera_multifilter_division_102",
                "pref_mask_index", "pref_camera_timer_key", "app_pref_last_capture_uri", "app_pref_time_stamp_selected"}) {
            assertFalse(key, preferences.contains(key));
        }
        assertFalse(preferences.getBoolean("app_pref_camera_exposure_enabled_key", true));
        assertFalse(preferences.getBoolean("app_pref_settings_touch_capture_key", true));
        // Each camera has its own preferences file, named after the package plus "_preferences_"
        // and the camera id.
        SharedPreferences backCamera = context.getSharedPreferences(context.getPackageName() + "_preferences_0", 0);
        SharedPreferences frontCamera = context.getSharedPreferences(context.getPackageName() + "_preferences_1", 0);
        // The back camera's defaults are beauty off at 0.0; the front camera's are beauty on at
        // 0.5 with video flash off.
        assertFalse(backCamera.getBoolean("pref_camera_beauty_enable_key", true));
        assertEquals(0.0F, backCamera.getFloat("pref_camera_beauty_value_key", -1), 0);
        assertTrue(frontCamera.getBoolean("pref_camera_beauty_enable_key", false));
        assertEquals(0.5F, frontCamera.getFloat("pref_camera_beauty_value_key", -1), 0);
        assertEquals("off", frontCamera.getString("pref_camera_video_flashmode_key", null));
    }

    @Test
    public void firstStartSeedsDefaultsAndAnUpgradeRunsItsSteps() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Nothing is written before these reads, so they show the values present at first start.
        assertEquals(Arrays.asList(221, 351, 407, 901), AppSettings.getFavoriteFilters(context));
        assertEquals(3, AppSettings.getHashTags(context).size());
        assertEquals(2, AppSettings.getTimeStamps(context).size());
        // After seeding, the stored preference version is 20.
        assertEquals(20, preferences.getInt("app_pref_current_version", 0));
        assertTrue(preferences.getBoolean("app_pref_settings_auto_save_key", false));
        assertTrue(AppSettings.getNewFilters(context).isEmpty());

        // Setting version 17 with one favorite makes migratePreferences run the steps above 17.
        preferences.edit().putInt("app_pref_current_version", 17).putString("app_pref_filter_favorites_key", "[5]").commit();
        AppSettings.migratePreferences(context);
        // Existing favorites survive the upgrade and are not replaced by the defaults.
        assertEquals(Arrays.asList(5), AppSettings.getFavoriteFilters(context));
        assertEquals(Arrays.asList(362, 363), AppSettings.getNewFilters(context));
        assertFalse(preferences.getBoolean("app_pref_settings_start_with_camera_key", true));
        // The migration leaves the stored version at 20.
        assertEquals(20, preferences.getInt("app_pref_current_version", 0));
    }
}
