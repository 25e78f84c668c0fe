package com.bramerel.editor.features.covermaker;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a callout view of the maker's other editor, merged into one of this app's
 * runnables; its deferred work does nothing here.
 */
public class CalloutView extends View {
    public CalloutView(Context context) {
        super(context);
    }

    public static void runDeferred(CalloutView view) {
    }
}
