package r7;

import android.app.Activity;
import android.content.DialogInterface;

/** Quit button of the forced prompt: closes the app's screen. */
public class QuitDialogCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public QuitDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
