/*
 * Abstract data-binding base for the sticker frame pager layout; it hands the binding arguments to
 * ViewDataBinding and exposes the grid RecyclerView as pager.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding giao diện gs_fragment_sticker_frame_pager.xml.
 */
public abstract class FramePagerBinding extends ViewDataBinding {

    /** Lưới danh sách frame. */
    public final RecyclerView pager;

    public FramePagerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        pager = recyclerView;
    }
}
