/*
 * Opens the app's own store page for rating, using the package name of the fragment's activity to
 * build the link.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

public class RateAppClickListener implements Preference.OnPreferenceClickListener {
	  public final AppSettings.SettingsFragment fragment;

	  public RateAppClickListener(AppSettings.SettingsFragment fragment) {
	    this.fragment = fragment;
	  }

	  @Override
	  public boolean onPreferenceClick(Preference preference) {
	    try {
	      // The market: link needs an installed store app to handle it.
	      this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.fragment.getActivity().getPackageName())));
	    } catch (ActivityNotFoundException activityNotFoundException) {
	      // When nothing handles market:, ActivityNotFoundException is thrown and the web page
	      // opens instead; returning true marks the click as handled.
	      this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.fragment.getActivity().getPackageName())));
	    }
	    return true;
	  }
}
