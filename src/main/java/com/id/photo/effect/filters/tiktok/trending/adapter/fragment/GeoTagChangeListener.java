/*
 * Starts the location permission request when the geo-tag switch is turned on and accepts every
 * change, leaving any revert after a denial to the activity's onPermissionResult.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.preference.Preference;

public class GeoTagChangeListener implements Preference.OnPreferenceChangeListener {
  public final AppSettings.SettingsFragment fragment;

  public GeoTagChangeListener(AppSettings.SettingsFragment settingsFragment) {
	  fragment = settingsFragment;
	  }

	  @Override
	  public boolean onPreferenceChange(Preference preference, Object val) {
	    if ((Boolean)val) {
	    	((AppSettings)this.fragment.getActivity()).permissionManager.checkAndRequest();
	    }

	    return true;
	  }
	}
