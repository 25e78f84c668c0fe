package menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An item of the camera's sub-menu strips (filters, masks, hashtags, screen layouts, logos). An id
 * of -1 marks an item that is not selectable; key names the item in preference keys.
 */
public class MenuItem2 {
    public int id;
    public int iconResId;
    public int titleResId;
    public String key;
    /** The icon shown while the item is selected in a thumbnail strip. */
    public int selectedIconRes;

    public MenuItem2() {
    }

    public MenuItem2(int id, int iconResId) {
        this.id = id;
        this.iconResId = iconResId;
    }

    public String getTitle(Context context) {
        return this.titleResId != 0 ? context.getString(this.titleResId) : "";
    }

    public boolean hasContent() {
        return true;
    }

    public Bitmap getBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), this.iconResId);
    }
}
