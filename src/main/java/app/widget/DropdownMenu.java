/*
 * Keeps the items, the popup window with its list view, and the size and offsets the window takes.
 * measure works out width, height and offsets from the list and the space around the anchor, and
 * the layout listener reapplies them to the open window whenever the anchor's view tree lays out
 * again. Picking a row dismisses the window and passes the row's item id, not its position, to the
 * action listener. The dismiss listener drops the window reference, which every callback checks
 * first, so callbacks that arrive after closing do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of actions that drops down from an anchor view. The opener builds the window; a picked
 * item closes it and goes to the action listener by its id.
 */
public class DropdownMenu {
    public interface OnActionItemClickListener {
        void onActionItemClick(int itemId);
    }

    public static class Item {
        public final int id;
        public final String title;

        public Item(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public final Context context;
    public final View anchor;
    public final ArrayList<Item> items = new ArrayList<>();
    public OnActionItemClickListener actionItemClickListener;
    public PopupWindow window;
    public ListView listView;
    /**
     * Set by measure and reused for each window update; the offsets are negative paddings.
     */
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;

    // Closing forgets the window and stops following the anchor's layout.
    public final PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // A second dismiss finds window already null and does nothing.
            if (window == null) return;
            window = null;
            ViewTreeObserver observer = anchor.getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive would throw, so the
            // anchor's current observer is checked first.
            if (observer.isAlive()) observer.removeOnGlobalLayoutListener(layoutListener);
        }
    };

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (window == null) return;
            window.dismiss();
            // The id comes from ItemAdapter.getItemId, which returns Item.id.
            if (actionItemClickListener != null) actionItemClickListener.onActionItemClick((int) id);
        }
    };

    // The window follows the anchor when it moves or changes size.
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (window == null) return;
            measure();
            window.update(anchor, offsetX, offsetY, width, height);
        }
    };

    public DropdownMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    // Sizes the window to the list, within the height free below or above the anchor.
    public void measure() {
        // Needs window and listView to be set. Example: 800 px free beside the anchor and a
        // background padding of 10 top and 10 bottom give maxHeight 780; a list that measures 300
        // px then gets height min(780, 320) = 320.
        Rect padding = new Rect();
        if (window.getBackground() != null) window.getBackground().getPadding(padding);
        int maxHeight = window.getMaxAvailableHeight(anchor) - padding.top - padding.bottom;
        // Width is unconstrained so the list takes the width of its widest row; height is capped,
        // and a negative cap becomes 0.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(Math.max(maxHeight, 0), View.MeasureSpec.AT_MOST));
        width = listView.getMeasuredWidth() + padding.left + padding.right;
        height = Math.min(maxHeight, listView.getMeasuredHeight() + padding.top + padding.bottom);
        // Shifting by the padding lines up the list itself, not the background's edge, with the
        // anchor.
        offsetX = -padding.left;
        offsetY = -padding.top;
    }

    public class ItemAdapter extends BaseAdapter {
        public ItemAdapter(Object unused) {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // simple_list_item_1 has a TextView as its root, which the cast relies on; a recycled
            // row is reused and only its text is replaced.
            TextView view = (TextView) (convertView != null ? convertView : View.inflate(context,
                    android.R.layout.simple_list_item_1, null));
            view.setText(items.get(position).title);
            return view;
        }
    }
}
