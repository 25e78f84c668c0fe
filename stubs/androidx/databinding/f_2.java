package androidx.databinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served):
 * a(component, view, layoutId) = bind, through the mapper a.
 */
public class f_2 {
    public static d_2 a = new DataBinderMapperImpl();

    public static ViewDataBinding a(e_2 bindingComponent, View root, int layoutId) {
        return a.getDataBinder(bindingComponent, root, layoutId);
    }
}
