/*
 * Click handler that dismisses a dialog and then, if a listener was given, calls it with a null
 * dialog and button index 0. The callback therefore gets no dialog reference.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
	public final DialogInterface.OnClickListener listener;

    @Override
    public final void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(null, 0);
		}
	}

    public DismissClickListener(Dialog dialog, DialogInterface.OnClickListener clickListener) {
        this.dialog = dialog;
        this.listener = clickListener;
    }
}
