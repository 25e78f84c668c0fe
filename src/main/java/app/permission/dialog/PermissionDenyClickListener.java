/*
 * Reports a permission request as denied to the manager when the dialog button is tapped, under
 * the request code given at construction.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;

public class PermissionDenyClickListener implements DialogInterface.OnClickListener {
    public final PermissionManager manager;
    public final int requestCode;

    public PermissionDenyClickListener(PermissionManager manager, int requestCode) {
        this.manager = manager;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        manager.notifyResult(requestCode, false);
    }
}
