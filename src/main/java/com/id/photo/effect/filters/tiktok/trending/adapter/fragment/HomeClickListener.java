/*
 * Closes the settings activity when the home button is clicked, reaching it through the stored
 * fragment.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.view.View;

public class HomeClickListener implements View.OnClickListener {
	  public final AppSettings.SettingsFragment fragment;

	  public HomeClickListener(AppSettings.SettingsFragment fragment) {
	    this.fragment = fragment;
	  }

	  @Override
	  public void onClick(View view) {

	    this.fragment.getActivity().finish();
	  }
}
