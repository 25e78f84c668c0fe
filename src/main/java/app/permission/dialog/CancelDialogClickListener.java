/*
 * Closes a permission dialog by cancelling it, which also fires the dialog's OnCancelListener if
 * one is set, unlike a plain dismiss.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public CancelDialogClickListener(PermissionManager manager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
