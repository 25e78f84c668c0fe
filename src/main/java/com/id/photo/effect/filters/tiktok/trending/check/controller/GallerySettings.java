/*
 * Empty PreferenceActivity subclass that adds no behavior of its own.
 */
package com.id.photo.effect.filters.tiktok.trending.check.controller;

import android.preference.PreferenceActivity;

public class GallerySettings  extends PreferenceActivity {
}
