package filters;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.gallery.FragmentContainerHolder;

public class CloseTextLibListener implements View.OnClickListener {
    public final TextEditorFragment sLib;

    public CloseTextLibListener(TextEditorFragment textFragment) {
        this.sLib = textFragment;
    }

    @Override
    public void onClick(View view) {
        // callback must be a FragmentContainerHolder; another type throws ClassCastException, and
        // null fails on reading fragment.
        FragmentContainerHolder f_container = (FragmentContainerHolder) this.sLib.callback;
        androidx.fragment.app.k_2 fragmentManager = (androidx.fragment.app.k_2) f_container.fragment.t();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.o(f_container.owner.fragment);
        transaction.d();
        InputMethodManager inputMethodManager = (InputMethodManager) this.sLib.m().getSystemService("input_method");
        // The keyboard is hidden only after the transaction is committed.
        inputMethodManager.hideSoftInputFromWindow(this.sLib.textInput.getWindowToken(), 0);
    }
}
