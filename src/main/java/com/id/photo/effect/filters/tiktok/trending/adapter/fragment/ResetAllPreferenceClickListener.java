/*
 * Confirms before resetting: a click shows an alert with the confirm message, and the OK and
 * Cancel buttons each get their own listener that holds the settings fragment.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.app.AlertDialog;
import android.preference.Preference;

import id.photo.effect.tiktok.R;

/**
 * "Reset all" asks first; OK resets the camera settings, cancel closes the dialog.
 */
public class ResetAllPreferenceClickListener implements Preference.OnPreferenceClickListener {
  public final AppSettings.SettingsFragment fragment;

  public ResetAllPreferenceClickListener(AppSettings.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    new AlertDialog.Builder(this.fragment.getActivity())
        .setMessage(R.string.settings_reset_all_confirm)
        .setPositiveButton(android.R.string.ok, new ResetAllClickListener(this.fragment))
        .setNegativeButton(android.R.string.cancel, new CancelClickListener(this.fragment))
        .show();
    // Returns at once while the dialog stays open; any reset runs later, from the OK listener.
    return true;
  }
}
