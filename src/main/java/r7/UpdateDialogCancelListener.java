package r7;

import android.content.DialogInterface;

/** Cancel button of the dismissible prompt: the app continues. */
public class UpdateDialogCancelListener implements DialogInterface.OnClickListener {
    public final UpdateCallback callback;

    public UpdateDialogCancelListener(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onContinue();
    }
}
