package app.photo;

import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.MultiToggleButton;

/**
 * Another frame colour was picked: the picture is drawn again with it.
 */
public class FrameSelectListener implements MultiToggleButton.OnSelectedChangeListener {
    public final PhotoViewFragment fragment;

    public FrameSelectListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int selected) {
        fragment.reapplyFrame();
    }
}
