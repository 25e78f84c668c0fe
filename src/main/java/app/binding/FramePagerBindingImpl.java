package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import id.photo.effect.tiktok.R;

/**
 * Binding class cho gs_fragment_sticker_frame_pager.xml: ánh xạ RecyclerView rcv_fragment_sticker_frame_pager.
 */
public class FramePagerBindingImpl extends FramePagerBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        // The value 1 is the slot bindPager reads the RecyclerView from.
        viewIdMap.put(R.id.rcv_fragment_sticker_frame_pager, 1);
    }

    public FramePagerBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0, bindPager(bindingComponent, rootView));
        rootView.setTag(R.id.dataBinding, this);
        // Sets a pending flag before requestRebind(), so hasPendingBindings() reports work until
        // executeBindings() clears it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Fills a two-slot array using viewIdMap: slot 0 holds the root RelativeLayout and slot 1 the
     * RecyclerView.
     */
    private static RecyclerView bindPager(DataBindingComponent bindingComponent, View rootView) {
        Object[] objArgs = new Object[2];
        ViewDataBinding.mapBindings(bindingComponent, rootView, objArgs, viewIdMap, true);
        ((RelativeLayout) objArgs[0]).setTag(null);
        RecyclerView pager = (RecyclerView) objArgs[1];
        return pager;
    }

    // Xoá các cờ cần bind lại.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // Còn cờ cần bind lại hay không.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
