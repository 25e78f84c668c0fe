/*
 * Resets camera and capture settings when a dialog button is pressed. For each camera index it
 * calls selectCamera and then writes the beauty switch and strength. Each such write goes to
 * globalPreferences when PrefsHelper.hasKey(key) is true and to cameraPreferences otherwise. It
 * then resets the app-wide camera keys, clears the last capture, removes the timer from both
 * stores, and turns exposure, touch capture and video flash off.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;
import android.hardware.Camera;
import android.preference.PreferenceManager;

import prefs.PrefsHelper;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CameraDevices;

public class ResetAllClickListener implements DialogInterface.OnClickListener {
  public final AppSettings.SettingsFragment fragment;

  public ResetAllClickListener(AppSettings.SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PrefsHelper prefsHelper = new PrefsHelper(this.fragment.getActivity());
    // The loop count comes from CameraDevices; with zero cameras the beauty reset is skipped, but
    // everything after the loop still runs.
    int cameraCount = CameraDevices.getInstance().cameraCount;

    float beautyValue;
    for(int cameraIndex = 0; cameraIndex < cameraCount; ++cameraIndex) {
      prefsHelper.selectCamera(this.fragment.getActivity(), cameraIndex);
      // Reset to 0.0 on each pass so that only a front camera's branch raises it to 0.5 before the
      // value key is written below.
      beautyValue = 0.0F;
      Camera.CameraInfo cameraInfo = CameraDevices.getInstance().getCameraInfos()[cameraIndex];
      String key;
      Editor globalEditor;
      Editor cameraEditor;
      // Front cameras get beauty enabled at 0.5; all others get it disabled at 0.0.
      if (cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        key = "pref_camera_beauty_enable_key";
        globalEditor = prefsHelper.globalPreferences.edit();
        cameraEditor = prefsHelper.cameraPreferences.edit();
        if (PrefsHelper.hasKey(key)) {
          globalEditor.putBoolean(key, true);
        } else {
          cameraEditor.putBoolean(key, true);
        }

        // Both editors are applied even though only one received a write; applying an editor with
        // no changes leaves its store as it was.
        globalEditor.apply();
        cameraEditor.apply();
        beautyValue = 0.5F;
      } else {
        // Reached for non-front cameras and also for a null CameraInfo entry, and in both cases
        // beautyValue stays 0.0.
        key = "pref_camera_beauty_enable_key";
        globalEditor = prefsHelper.globalPreferences.edit();
        cameraEditor = prefsHelper.cameraPreferences.edit();
        if (PrefsHelper.hasKey(key)) {
          globalEditor.putBoolean(key, false);
        } else {
          cameraEditor.putBoolean(key, false);
        }

        globalEditor.apply();
        cameraEditor.apply();
      }

      key = "pref_camera_beauty_value_key";
      globalEditor = prefsHelper.globalPreferences.edit();
      cameraEditor = prefsHelper.cameraPreferences.edit();
      if (PrefsHelper.hasKey(key)) {
        globalEditor.putFloat(key, beautyValue);
      } else {
        cameraEditor.putFloat(key, beautyValue);
      }

      globalEditor.apply();
      cameraEditor.apply();
    }

    AppSettings.resetCameraSettings(this.fragment.getActivity());
    AppSettings.saveLastCaptureUri(this.fragment.getActivity(), null);
    Editor timerGlobalEditor = prefsHelper.globalPreferences.edit();
    Editor timerCameraEditor = prefsHelper.cameraPreferences.edit();
    // The timer is removed from both stores regardless of hasKey, so neither store keeps an old
    // value.
    timerGlobalEditor.remove("pref_camera_timer_key");
    timerCameraEditor.remove("pref_camera_timer_key");
    timerGlobalEditor.apply();
    timerCameraEditor.apply();
    Editor defaultEditor = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).edit();
    defaultEditor.putBoolean("app_pref_camera_exposure_enabled_key", false);
    defaultEditor.apply();
    // Touch capture is switched off through AppSettings and lands in the default preferences, like
    // the exposure flag above.
    AppSettings.saveTouchCapture(this.fragment.getActivity(), false);
    String flashKey = "pref_camera_video_flashmode_key";
    Editor flashGlobalEditor = prefsHelper.globalPreferences.edit();
    Editor flashCameraEditor = prefsHelper.cameraPreferences.edit();
    // Flash mode "off" follows the same global-or-camera rule as the beauty keys.
    if (PrefsHelper.hasKey(flashKey)) {
      flashGlobalEditor.putString(flashKey, "off");
    } else {
      flashCameraEditor.putString(flashKey, "off");
    }

    flashGlobalEditor.apply();
    flashCameraEditor.apply();
  }
}
