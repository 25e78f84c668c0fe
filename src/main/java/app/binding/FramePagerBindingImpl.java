package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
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

    public FramePagerBindingImpl(e_2 bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0, bindPager(bindingComponent, rootView));
        rootView.setTag(R.id.dataBinding, this);
        // Sets a pending flag before h(), so d() reports work until a() clears it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        h();
    }

    /**
     * Fills a two-slot array using viewIdMap: slot 0 holds the root RelativeLayout and slot 1 the
     * RecyclerView.
     */
    private static RecyclerView bindPager(e_2 bindingComponent, View rootView) {
        Object[] objArgs = new Object[2];
        ViewDataBinding.f(bindingComponent, rootView, objArgs, viewIdMap, true);
        ((RelativeLayout) objArgs[0]).setTag(null);
        RecyclerView pager = (RecyclerView) objArgs[1];
        return pager;
    }

    // Xoá các cờ cần bind lại.
    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // Còn cờ cần bind lại hay không.
    @Override
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
