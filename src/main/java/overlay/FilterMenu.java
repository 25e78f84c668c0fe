package overlay;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoEditActivity;

/**
 * The overlay menu of the GL gallery host: the open menu and the view it is anchored to.
 */
public class FilterMenu {
    public final PhotoEditActivity activity;
    public View container;
    public View anchorView;
    public Object currentMenu;

    public FilterMenu(PhotoEditActivity activity) {
        this.activity = activity;
    }

    public void showMenu(View anchorView, Object menu) {
        this.anchorView = anchorView;
        this.currentMenu = menu;
    }
}
