package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.filter.HomeActivity;

/**
 * Store buttons. Kind 3 is the home screen's rate button: this app's page in the store app,
 * or on the web when no store app is there.
 */
public class ShopClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ShopClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            Activity activity = ((HomeActivity) owner).activity;
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
