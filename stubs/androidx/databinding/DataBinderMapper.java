package androidx.databinding;

import android.view.View;

/** Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served). */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
