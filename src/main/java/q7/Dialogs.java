/*
 * Builds and shows the update prompt from a custom layout. It fills the header, app name and
 * description, loads the icon from a URL when one is given, and wraps the view in an AlertDialog
 * whose buttons run the caller's listeners.
 */
package q7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.util.Strings;
import id.photo.effect.tiktok.R;

/** The update prompt: icon, app name and description, with an update and a cancel button. */
public class Dialogs {

    public static AlertDialog show(Activity activity, String title, String header, String appName, String desc,
                                   String okText, String cancelText, boolean cancelable, String iconUrl,
                                   DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        View view = activity.getLayoutInflater().inflate(R.layout.gs_update_dialog, null);
        ((TextView) view.findViewById(R.id.txt_update_header)).setText(header);
        ((TextView) view.findViewById(R.id.txt_update_app_name)).setText(appName);
        ((TextView) view.findViewById(R.id.txt_update_des)).setText(desc);
        // Without an icon URL, the image view keeps what the layout gives it; otherwise Picasso
        // fills it in the background.
        if (!Strings.isEmpty(iconUrl)) {
            Picasso.get().load(iconUrl).into((ImageView) view.findViewById(R.id.imv_update_icon));
        }
        // An empty title falls back to the header, and an empty ok text to the update_now string;
        // the cancel text is used as given.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(Strings.isEmpty(title) ? header : title)
                .setView(view)
                .setPositiveButton(Strings.isEmpty(okText) ? activity.getString(R.string.update_now) : okText, ok)
                .setNegativeButton(cancelText, cancel)
                .setCancelable(cancelable)
                .create();
        // The dialog is returned already shown, so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }
}
