/*
 * On click, hands the stored activity and package name to UpdateHelper.openStore, the same step
 * the forced prompt's update button takes; the constructor only stores its three arguments.
 */
package r7;

import android.app.Activity;
import android.content.DialogInterface;

/** Update button of the dismissible prompt: opens the store page. */
public class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final UpdateCallback callback;
    public final Activity activity;
    public final String packageName;

    public UpdateDialogListener(UpdateCallback callback, Activity activity, String packageName) {
        this.callback = callback;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateHelper.openStore(activity, packageName);
    }
}
