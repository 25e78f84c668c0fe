/*
 * Handles the settings entry that opens a web page: the address comes from a string resource and
 * is opened with a view intent started from the settings fragment.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import id.photo.effect.tiktok.R;

/**
 * "Like us on Facebook": opens the app's Facebook page.
 */
public class FacebookClickListener implements Preference.OnPreferenceClickListener {
  public final AppSettings.SettingsFragment fragment;

  public FacebookClickListener(AppSettings.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    this.fragment.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(this.fragment.getString(R.string.settings_facebook_url))));
    // True marks the click as handled.
    return true;
  }
}
