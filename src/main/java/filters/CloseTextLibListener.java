package filters;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.gallery.FragmentContainerHolder;

public class CloseTextLibListener implements View.OnClickListener {
    public final TextEditorFragment sLib;

    public CloseTextLibListener(TextEditorFragment textFragment) {
        this.sLib = textFragment;
    }

    @Override
    public void onClick(View view) {
        // callback must be a FragmentContainerHolder; another type throws ClassCastException, and
        // null fails on reading activity.
        // The text editor fragment is removed from the host activity.
        FragmentContainerHolder f_container = (FragmentContainerHolder) this.sLib.callback;
        FragmentManager fragmentManager = f_container.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(f_container.owner.controller);
        transaction.commit();
        InputMethodManager inputMethodManager = (InputMethodManager) this.sLib.getContext().getSystemService("input_method");
        // The keyboard is hidden only after the transaction is committed.
        inputMethodManager.hideSoftInputFromWindow(this.sLib.textInput.getWindowToken(), 0);
    }
}
