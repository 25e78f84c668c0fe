/*
 * Callback interface reporting an action code, item name and list position.
 */
package app.submenu;

public interface ItemActionListener {
    public void onItemAction(int action, String itemName, int position);
}
