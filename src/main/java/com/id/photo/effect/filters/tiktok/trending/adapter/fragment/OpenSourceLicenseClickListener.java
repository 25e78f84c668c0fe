/*
 * Opens HtmlViewer from the settings fragment, passing the preference's own title and a page
 * bundled in the app's assets as intent extras.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.HtmlViewer;

/**
 * Shows the open-source licences in HtmlViewer.
 */
public class OpenSourceLicenseClickListener implements Preference.OnPreferenceClickListener {
  public final AppSettings.SettingsFragment fragment;

  public OpenSourceLicenseClickListener(AppSettings.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The fragment's activity serves as the intent's context, so the fragment must be attached
    // when the click arrives.
    Intent intent = new Intent(this.fragment.getActivity(), HtmlViewer.class);
    intent.putExtra("title", preference.getTitle().toString());
    intent.putExtra("url", "file:///android_asset/licenses.html");
    this.fragment.startActivity(intent);
    return true;
  }
}
