/*
 * Dismisses a dialog by cancelling it; the fragment passed to the constructor is not kept.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
	  public CancelClickListener(AppSettings.SettingsFragment fragment) {
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    dialog.cancel();
	  }
}
