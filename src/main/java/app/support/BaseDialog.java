package app.support;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog base of the app's own dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
