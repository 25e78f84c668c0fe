/*
 * Reacts only to a page becoming selected; the scroll and scroll-state callbacks do nothing. The
 * owning fragment and tab adapter are fixed at construction.
 */
package app.sticker;

import androidx.viewpager.widget.ViewPager;

import tabs.StickerTabAdapter;

// Keeps the fragment and the tab strip in step with the selected sticker page
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final StickerFrameFragment owner;
    public final StickerTabAdapter adapter;

    public PageChangeListener(StickerFrameFragment owner, StickerTabAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The fragment's reset runs before the tab is selected, and both use the pager index, so
        // tab order must follow page order.
        owner.resetPageFragment(position);
        adapter.selectTab(position);
    }
}
