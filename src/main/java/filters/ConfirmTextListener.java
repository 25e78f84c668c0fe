/*
 * Confirms text editing: an empty message raises a centred toast and stops, otherwise the
 * fragment's TextData goes to its callback.
 */
package filters;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import id.photo.effect.tiktok.R;

public class ConfirmTextListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public ConfirmTextListener(TextEditorFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onClick(View view) {
        String str = this.fragment.textData.message;
        // message must be non-null; an empty string shows the prompt and returns without calling
        // the callback.
        if (str.compareToIgnoreCase("") == 0 || str.length() == 0) {
            // The cached activity may be unset, so it is filled from getActivity() before the
            // toast is built.
            if (this.fragment.activity == null) {
                this.fragment.activity = this.fragment.getActivity();
            }
            Toast toast = Toast.makeText(this.fragment.activity, this.fragment.getString(R.string.canvas_text_enter_text), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
            return;
        }
        if (str.length() == 0) {
            this.fragment.textData.message = "";
        } else {
            this.fragment.textData.message = str;
        }
        // With no callback set, the confirmation has no effect.
        if (this.fragment.callback != null) {
            this.fragment.callback.onTextDone(this.fragment.textData);
        }
    }
}
