package listeners;

import app.sticker.StickerFrameFragment;
import tabs.StickerTabAdapter;

/**
 * A tab of the sticker picker was tapped: its page is shown and the tab highlighted.
 */
public class TabSelectListener {
    public final StickerFrameFragment fragment;
    public final StickerTabAdapter adapter;

    public TabSelectListener(StickerFrameFragment fragment, StickerTabAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void onTabSelected(int position) {
        fragment.viewPager.setCurrentItem(position);
        adapter.selectTab(position);
    }
}
