package com.id.photo.effect.filters.tiktok.trending.utility.raw;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A small progress dialog shown while a picture is saved.
 */
public class LoadingDialog {
    public final Dialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
