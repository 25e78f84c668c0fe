/*
 * Reacts to the capture-at-once toggle. It stops any capture under way, switches the capture
 * view's mode, saves the choice, and records that the "new" hint has been seen.
 * ScreenLayoutMenu.onMenuItemSelected runs the same steps for the menu item whose id is -1.
 */
package app.screenlayout;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.id.photo.effect.filters.tiktok.trending.mapping.CameraListener;

import id.photo.effect.tiktok.R;

public class MultiCaptureCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenLayoutMenu menu;

    public MultiCaptureCheckListener(ScreenLayoutMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Skipped when no listener is attached; the preference below is still written.
        if (menu.listener != null) {
            CameraListener cameraListener = (CameraListener) menu.listener;
            cameraListener.photoUI.captureView.cancelCapture();
            cameraListener.photoUI.captureView.setCaptureAtOnce(isChecked);
        }

        // Update multi-capture-at-once in preferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                menu.activity).edit();
        editor.putBoolean("app_pref_multicapture_at_once_key", isChecked);
        editor.apply();

        View indi = menu.rootView.findViewById(R.id.indi_new_multi_capture_at_once);
        // Only the stored flag is cleared and the view's visibility is not changed here; the
        // menu's constructor reads this flag to decide whether to show the indicator.
        if (indi != null && indi.getVisibility() == View.VISIBLE) {
            SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(menu.activity)
                    .edit();
            pe.putBoolean("pref_multi_at_once_new_indi_key", false);
            pe.apply();
        }
    }
}
