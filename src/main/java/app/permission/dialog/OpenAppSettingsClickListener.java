/*
 * Sends the user to this app's system settings page from a permission dialog and always reports
 * the request as not granted.
 */
package app.permission.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;

public class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionManager manager;
    public final int requestCode;

    public OpenAppSettingsClickListener(PermissionManager manager, int requestCode) {
        this.manager = manager;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            manager.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + manager.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            // Devices with no handler for the app details page get the general list of installed
            // apps instead.
            manager.activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        } finally {
            // Runs even if both launches fail, so the manager always receives a denied result for
            // this request code.
            manager.notifyResult(requestCode, false);
        }
    }
}
