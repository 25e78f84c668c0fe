/*
 * Logs failed config downloads and marks the ad status as disabled, opens a package's store page,
 * and decides from stored preferences whether to show an update dialog. showUpdateDialog compares
 * the stored "u_id" with the running version code. For update_info 1 or 2 it shows a dialog; in
 * every other case it calls the callback's onContinue directly.
 */
package r7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import id.photo.effect.tiktok.R;

import q7.Dialogs;
import q7.Prefs;

public class UpdateHelper {
    /**
     * RemoteConfigCallback reads this after parsing; while it is null, no update dialog is
     * attempted.
     */
    public UpdateListener listener;
    
    /**
     * Applies a disabled status with mode 0 even when t is null; only the logging depends on t.
     */
    public final void onDownloadFailed(Context context, Throwable t) {
        if (t != null) {
            t.printStackTrace();
            Log.v("JvL", "onDownloadFailure Caused: " + t.getLocalizedMessage());
        }
        AdManager.applyAdStatus(context, false, 0);
    }
    
    /**
     * Tries the market scheme first. If no activity handles it, it falls back to the web URL, and
     * if that also throws, it shows a toast.
     */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.cannot_open_browser), Toast.LENGTH_LONG).show();
            }
        }
    }
    
    public static void showUpdateDialog(final Activity context, int currentVersionCode, final UpdateCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE);
        // A missing "u_id" reads as 0, so a dialog appears only when the stored value is above the
        // current version. For example, a u_id of 12 against version 10 goes on to check
        // update_info.
        int u_id = sp.getInt("u_id", 0);
        if (u_id > currentVersionCode) {
            int u_info = sp.getInt("update_info", 0);
            String des = Prefs.getString(context, "des");
            String packageName = Prefs.getString(context, "package");
            String iconUrl = Prefs.getString(context, "icon");
            String appName = Prefs.getString(context, "app_name");
            String updateTitle = Prefs.getString(context, "update_title");
            String updateButton = Prefs.getString(context, "update_button");
            
            // Type 1 offers "Cancel", and both listeners get the callback so the flow can go on.
            // Type 2 offers "Quit", and its listeners get no callback.
            if (u_info == 1) {
                Dialogs.show(context,
                        updateTitle,
                        "Update app",
                        appName,
                        des,
                        updateButton,
                        "Cancel",
                        false,
                        iconUrl,
                        new UpdateDialogListener(callback, context, packageName), new UpdateDialogCancelListener(callback));
                
            } else if (u_info == 2) {
                Dialogs.show(context,
                        updateTitle,
                        "Update app",
                        appName,
                        des,
                        updateButton,
                        "Quit",
                        false,
                        iconUrl,
                        new StoreDialogListener(context, packageName), new QuitDialogCancelListener(context));
            } else {
                callback.onContinue();
            }
        } else {
            callback.onContinue();
        }
    }
    
    
    /**
     * Empty marker type; RemoteConfigCallback casts it to ActivityUpdateListener.
     */
    public static interface UpdateListener {}
}
