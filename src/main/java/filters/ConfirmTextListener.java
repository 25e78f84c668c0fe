package filters;

import android.view.View;
import android.widget.Toast;

import com.live.face.sticker.TextData;

import id.photo.effect.tiktok.R;

public class ConfirmTextListener implements View.OnClickListener {
    public final TextEditorFragment sLib;

    public ConfirmTextListener(TextEditorFragment textFragment) {
        this.sLib = textFragment;
    }

    @Override
    public void onClick(View view) {
        String str = this.sLib.textData.message;
        // Empty text shows a centered long toast and returns with the message unchanged.
        if (str.compareToIgnoreCase("") == 0 || str.length() == 0) {
            // The activity is fetched again if it was never set.
            if (this.sLib.activity == null) {
                this.sLib.activity = this.sLib.getActivity();
            }
            Toast makeText = Toast.makeText(this.sLib.activity, this.sLib.getString(R.string.canvas_text_enter_text), 1);
            makeText.setGravity(17, makeText.getXOffset() / 2, makeText.getYOffset() / 2);
            makeText.show();
            return;
        }
        if (str.length() == 0) {
            this.sLib.textData.message = "";
        } else {
            this.sLib.textData.message = str;
        }
        if (this.sLib.callback != null) {
            TextData data = this.sLib.textData;
            this.sLib.callback.onTextDone(data);
        }
    }
}
