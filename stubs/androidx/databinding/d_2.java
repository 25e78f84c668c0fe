package androidx.databinding;

import android.view.View;

/** Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served). */
public abstract class d_2 {
    public abstract ViewDataBinding getDataBinder(e_2 bindingComponent, View view, int layoutId);
}
