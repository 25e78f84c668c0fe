package filters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.gallery.FragmentContainerHolder;

public class CloseTextLibListener implements View.OnClickListener {
    public final TextEditorFragment fragment;

    public CloseTextLibListener(TextEditorFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public void onClick(View view) {
        // callback must be a FragmentContainerHolder; another type throws ClassCastException, and
        // null fails on reading activity.
        // The text editor fragment is removed from the host activity.
        FragmentContainerHolder container = (FragmentContainerHolder) this.fragment.callback;
        FragmentManager fragmentManager = container.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(container.owner.controller);
        transaction.commit();
        InputMethodManager inputMethodManager = (InputMethodManager) this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only after the transaction is committed.
        inputMethodManager.hideSoftInputFromWindow(this.fragment.textInput.getWindowToken(), 0);
    }
}
