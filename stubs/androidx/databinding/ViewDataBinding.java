package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served): the root
 * view and the members the app calls.
 */
public abstract class ViewDataBinding {
    public final View mRoot;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Fills slot 0 with the root and every other slot with the view whose id maps to it. */
    public static void mapBindings(DataBindingComponent bindingComponent, View root, Object[] bindings,
                                   SparseIntArray viewIds, boolean isRoot) {
        bindings[0] = root;
        map(root, bindings, viewIds);
    }

    private static void map(View view, Object[] bindings, SparseIntArray viewIds) {
        int index = viewIds.get(view.getId(), -1);
        if (index > 0) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                map(group.getChildAt(i), bindings, viewIds);
            }
        }
    }

    /** Runs the pending bindings at once. */
    public void requestRebind() {
        executeBindings();
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
