package app.sticker;

import android.app.Activity;
import android.view.View;

import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * The review's share panel: its items are the ways to share, the listener does the sharing.
 */
public class ShareMenuController {
    public Activity activity;
    public View root;
    public MenuItem2[] shareItems = {new MenuItem2(0, 0)};
    public OnShareListener shareListener;

    public ShareMenuController(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public View getContainerView() {
        return root.findViewById(R.id.share_menu_container);
    }

    /**
     * Shares through the given item; direct shares at once without showing the panel.
     */
    public void shareItem(Object source, MenuItem2 item, boolean direct) {
        if (!direct) {
            getContainerView().setVisibility(View.VISIBLE);
        }
        if (shareListener != null) {
            shareListener.onShare(item);
        }
    }

    public boolean handleBackPressed() {
        View container = getContainerView();
        if (container != null && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public interface OnShareListener {
        void onShare(MenuItem2 item);
    }
}
