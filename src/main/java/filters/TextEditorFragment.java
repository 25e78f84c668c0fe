/*
 * Text entry for a TextData: on creation it raises the keyboard, loads the TextData from the
 * "text_data" argument or builds a default placed at the horizontal centre and a third of the way
 * down, and mirrors every edit into textData.message. The keyboard button hands off to
 * CloseTextLibListener, which removes a fragment through the host and hides the keyboard. The OK
 * button hands off to ConfirmTextListener, which passes textData to callback, so the host must set
 * callback before those buttons are used.
 */
package filters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.live.face.sticker.TextData;

import font.FontLoader;

public class TextEditorFragment extends Fragment {
    /**
     * Set by the host; CloseTextLibListener also casts it to FragmentContainerHolder, so it must
     * be that type for closing to work.
     */
    public TextCallback callback;
    public LinearLayout toolbar;
    public RelativeLayout rootLayout;
    public ImageView keyboardButton;
    public Activity activity;
    public ImageView okButton;
    public EditText textInput;
    public TextData textData;
    /**
     * Tracks what toggleKeyboard last requested, not the actual keyboard state.
     */
    public boolean keyboardShown = false;

    public interface TextCallback {
        /** The confirmed text, handed back to the editor that opened this one. */
        void onTextDone(TextData textData);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(id.photo.effect.tiktok.R.layout.gs_fragment_canvas_texview, viewGroup, false);
        this.activity = getActivity();
        this.toolbar = inflate.findViewById(id.photo.effect.tiktok.R.id.text_lib_toolbar);
        this.textInput = inflate.findViewById(id.photo.effect.tiktok.R.id.tempTextinput);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up as soon as the view is built.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        this.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str = "";
                // Keeps the text as typed; empty input becomes an empty string.
                if (charSequence.toString().compareToIgnoreCase(str) != 0) {
                    str = charSequence.toString();
                }
                // textData must already be set here; it is assigned below only when arguments
                // exist, and the setText there fires this callback once with the loaded message.
                TextEditorFragment.this.textData.message = str;
            }
        });
        this.keyboardButton = inflate.findViewById(id.photo.effect.tiktok.R.id.text_lib_keyboard);
        this.okButton = inflate.findViewById(id.photo.effect.tiktok.R.id.text_lib_ok);
        this.rootLayout = inflate.findViewById(id.photo.effect.tiktok.R.id.rootTextlib);
        inflate.findViewById(id.photo.effect.tiktok.R.id.llClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextEditorFragment.this.toggleKeyboard();
            }
        });
        // keyboardShown starts false, so this first call focuses the input and shows the keyboard.
        toggleKeyboard();
        if (getArguments() != null) {
            TextData savedData = (TextData) getArguments().getSerializable("text_data");
            if (savedData == null) {
                TextData defaultData = new TextData(this.activity.getResources().getDimension(id.photo.effect.tiktok.R.dimen.myFontSize));
                Rect rect = new Rect();
                defaultData.textPaint.getTextBounds("", 0, 0, rect);
                float centerX = getResources().getDisplayMetrics().widthPixels / 2.0f;
                float thirdHeight = getResources().getDisplayMetrics().heightPixels / 3.0f;
                // xPos is the centre minus half the measured width, with integer division: on a
                // 1080x1920 screen a 100 px wide bound gives 490, and yPos becomes 640.
                defaultData.xPos = centerX - ((float) (rect.width() / 2));
                defaultData.yPos = thirdHeight;
                // The fragment edits its own TextData, filled through set, and not the argument
                // object.
                this.textData = new TextData();
                this.textData.set(defaultData);
            } else {
                this.textData = new TextData();
                this.textData.set(savedData);
            }
            if (this.textData != null) {
                this.textInput.setText(this.textData.message);
                // Puts the caret after the loaded text.
                this.textInput.setSelection(this.textData.message.length());
                if (this.textData.getFontPath() != null) {
                    Typeface typeface = FontLoader.loadTypeface(getContext(), this.textData.getFontPath());
                    // If the font path fails to load, the default typeface stays.
                    if (typeface != null) {
                        this.textInput.setTypeface(typeface);
                    }
                }
                this.textInput.setTextColor(this.textData.getTextColor());
            }
        }
        this.keyboardButton.setOnClickListener(new CloseTextLibListener(this));
        this.okButton.setOnClickListener(new ConfirmTextListener(this));
        // After 500 ms, raises the root layout and the toolbar above the sibling views in their
        // parents.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TextEditorFragment.this.rootLayout.bringToFront();
                TextEditorFragment.this.toolbar.bringToFront();
            }
        }, 500);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the toolbar on every resume, not to the text input.
        this.toolbar.requestFocus();
    }

    public final void toggleKeyboard() {
        // Hiding is immediate; showing focuses the input and posts showSoftInput 100 ms later on
        // the input view.
        if (this.keyboardShown) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
            this.keyboardShown = false;
            return;
        }
        this.textInput.requestFocus();
        this.textInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) TextEditorFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(TextEditorFragment.this.textInput, 0);
            }
        }, 100);
        // The flag flips at once, before the delayed show has run.
        this.keyboardShown = true;
    }
}
