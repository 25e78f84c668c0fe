package com.id.photo.effect.filters.tiktok.trending.mapping;

import m7.BaseActivity;

/**
 * A screen the permission router's actions start from: it starts the next screen or takes the
 * gallery chooser into one of its containers.
 */
public class PhotoHost extends BaseActivity {
}
