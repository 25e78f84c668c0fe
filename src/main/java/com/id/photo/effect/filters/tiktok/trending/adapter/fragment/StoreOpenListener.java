/*
 * Opens a store search for a query taken from string resources, trying the store app's scheme
 * first and falling back to the store's web search.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import id.photo.effect.tiktok.R;

/**
 * Top banner: opens the store page the banner advertises, on the web when no store app is there.
 */
public class StoreOpenListener implements Preference.OnPreferenceClickListener {
  public final AppSettings.SettingsFragment fragment;

  public StoreOpenListener(AppSettings.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    String query = this.fragment.getString(R.string.settings_store_query);
    try {
      this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query)));
    } catch (ActivityNotFoundException e) {
      this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + query)));
    }
    return true;
  }
}
