/*
 * The sticker picker's pager adapter. It adds a position-to-fragment map on top of the
 * SmartTabLayout item adapter: instantiateItem records each fragment it returns, and destroyItem
 * drops the entry before the page is torn down.
 */
package pager;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

/**
 * The sticker picker's pages; pageRefs holds the page fragments made so far, by position.
 */
public class StickerPagerAdapter extends FragmentPagerItemAdapter {
    /**
     * Weak references let a page fragment be collected even while its entry is still here; readers
     * must check get() for null.
     */
    public final SparseArrayCompat<WeakReference<Fragment>> pageRefs = new SparseArrayCompat<>();

    public StickerPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base adapter may return a fragment that already exists; put replaces any older entry
        // at that position.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            pageRefs.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super runs, so the map stops naming the page before the page
        // is destroyed.
        pageRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
