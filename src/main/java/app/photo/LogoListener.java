package app.photo;

import android.preference.PreferenceManager;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.LogoMenuController;

/**
 * A logo was picked: it is stored and the picture is drawn again with it.
 */
public class LogoListener implements LogoMenuController.OnLogoSelectedListener {
    public final PhotoViewFragment fragment;

    public LogoListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogoSelected(int index) {
        PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit().putInt("pref_photo_logo_index", index).apply();
        fragment.reapplyFrame();
    }
}
