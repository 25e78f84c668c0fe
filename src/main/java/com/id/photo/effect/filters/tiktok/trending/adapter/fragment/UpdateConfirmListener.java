/*
 * Shares a plain-text message through the system chooser: the text is a resource string followed
 * by the store's details link for this app's package name.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.fragment;

import android.content.Intent;
import android.preference.Preference;

import id.photo.effect.tiktok.R;

/**
 * "Tell your friends": shares a message with the app's store link.
 */
public class UpdateConfirmListener implements Preference.OnPreferenceClickListener {
  public final AppSettings.SettingsFragment fragment;

  public UpdateConfirmListener(AppSettings.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_TEXT, this.fragment.getString(R.string.settings_tell_friends_message)
        + " http://play.google.com/store/apps/details?id=" + this.fragment.getActivity().getPackageName());
    // The chooser is titled with the preference's own title, so the share sheet matches the entry
    // that was tapped.
    this.fragment.startActivity(Intent.createChooser(send, preference.getTitle()));
    return true;
  }
}
