/*
 * Callback that receives a resource id with the chosen SelectedItem.
 */
package app.gallery2;

import app.filter.SelectedItem;

public interface SelectionListener {
    void onSelected(int resId, SelectedItem item);
}
