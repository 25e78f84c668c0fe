package app.util;

import app.callback.ValueCallback;

import java.util.List;

/**
 * Callback contract for dispatched values and item move notifications.
 */
public interface Listener {
    <T> void dispatch(T obj, ValueCallback callback);

    void onItemMoved(StoreOpenListener storeOpenListener, int i, List<StoreOpenListener> list, StoreOpenListener storeOpenListener2);
}
