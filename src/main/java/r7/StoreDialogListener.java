/*
 * On click, hands the stored activity and package name to UpdateHelper.openStore; unlike the quit
 * listener, it neither dismisses the dialog itself nor finishes the activity.
 */
package r7;

import android.app.Activity;
import android.content.DialogInterface;

/** Update button of the forced prompt: opens the store page. */
public class StoreDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String packageName;

    public StoreDialogListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateHelper.openStore(activity, packageName);
    }
}
