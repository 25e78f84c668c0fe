/*
 * Asks again for the same permissions through the manager's activity when the dialog is cancelled,
 * reusing the original request code so the answer is matched to the first request.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;

/**
 * An OnCancelListener that requests permissions using the associated manager on cancel.
 */
public class PermissionRetryCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionManager manager;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRetryCancelListener(
            PermissionManager manager, String[] permissions, int requestCode) {
        this.manager = manager;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        permissioncompat.PermissionCompat.requestPermissions(
                manager.activity,
                permissions,
                requestCode);
    }
}
