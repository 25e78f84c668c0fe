/*
 * Handles the text editor's confirm callback for a ControllerHolder: the confirmed text becomes a
 * full-size sticker view in the container, the editor fragment is removed and the soft keyboard is
 * hidden.
 */
package app.gallery;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.live.face.sticker.TextData;

import filters.TextEditorFragment;
import textsticker.TextStickerView;

// Holds an activity together with its container view.
public class FragmentContainerHolder implements TextEditorFragment.TextCallback {
    /**
     * Read when the callback fires, not when this object is built, so the fragment removed is
     * whichever editor the owner opened last.
     */
    public final ControllerHolder owner;
    public final ViewGroup container;
    public final FragmentActivity activity;

    public FragmentContainerHolder(ControllerHolder owner,
                            FragmentActivity activity,
                            ViewGroup container,
                            int viewId,
                            FragmentManager fragmentManager) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Puts the confirmed text on the canvas container and closes the text editor and the keyboard.
     */
    @Override
    public void onTextDone(TextData textData) {
        // Match-parent params let the sticker cover the whole container.
        container.addView(new TextStickerView(activity, textData),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getSupportFragmentManager().beginTransaction().remove(owner.controller).commit();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The container's window token names the window whose keyboard is closed.
        inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }
}
