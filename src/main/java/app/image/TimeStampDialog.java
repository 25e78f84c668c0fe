/*
 * Builds a dialog for adding a time stamp, with a date picker, a title field and a checkable
 * show-date toggle. OK calls confirmListener with BUTTON_POSITIVE and then cancels the dialog. The
 * cancel button only cancels. The caller reads the entered values through datePicker,
 * showDateToggle and getTitle.
 */
package app.image;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import app.support.BaseDialog;

import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;

import id.photo.effect.tiktok.R;

public class TimeStampDialog extends BaseDialog {
    public DatePicker datePicker;
    public Button okButton;
    public DialogInterface.OnClickListener confirmListener;
    public int position;
    public TimeStampManager.TimeStamp timeStamp;
    public int themeId;
    public CheckedTextView showDateToggle;

    public TimeStampDialog(Context context) {
        super(context, 0);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.gs_time_stamp_add_layout);
        this.datePicker = this.findViewById(R.id.time_stamp_date);
        this.okButton = this.findViewById(R.id.dialog_ok);
        if (this.okButton != null) {
            this.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing happens through cancel() rather than dismiss(), so any cancel
                    // listener also fires after a confirm.
                    if (confirmListener != null) {
                        confirmListener.onClick(TimeStampDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    TimeStampDialog.this.cancel();
                }
            });
        }

        this.showDateToggle = this.findViewById(R.id.cb_show_target_date);
        if (this.showDateToggle != null) {
            this.showDateToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckedTextView does not toggle itself on click, so the checked state is
                    // flipped here by hand.
                    if (showDateToggle.isChecked()) {
                        showDateToggle.setChecked(false);
                    } else {
                        showDateToggle.setChecked(true);
                    }
                }
            });
        }

        Button cancelButton = this.findViewById(R.id.dialog_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimeStampDialog.this.cancel();
                }
            });
        }
    }

    public String getTitle() {
        EditText editText = this.findViewById(R.id.time_stamp_title);
        // Returns an empty string when the layout has no title field.
        return editText != null ? editText.getText().toString() : "";
    }
}
