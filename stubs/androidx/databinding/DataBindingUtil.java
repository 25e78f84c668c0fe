package androidx.databinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served):
 * bind(component, view, layoutId), through the mapper sMapper.
 */
public class DataBindingUtil {
    public static DataBinderMapper sMapper = new DataBinderMapperImpl();

    public static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
