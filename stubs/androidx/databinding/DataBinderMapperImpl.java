package androidx.databinding;

import android.view.View;

import app.binding.FramePagerBindingImpl;
import id.photo.effect.tiktok.R;

/**
 * Stand-in for the mapper the databinding compiler generates for the app: it knows the one
 * layout the app binds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.gs_fragment_sticker_frame_pager) {
            return new FramePagerBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
