package menu;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * The gallery's cluster and filter menu: its actions, and a menu whose items are shown or hidden
 * by id.
 */
public class FilterMenu {
    public static class Item {
        public final int id;
        public boolean visible = true;

        public Item(int id) {
            this.id = id;
        }
    }

    public static final ArrayList<Item> items = new ArrayList<>();

    public final Menu menu;

    public FilterMenu(Menu menu) {
        this.menu = menu;
    }

    public void setItemVisible(int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
