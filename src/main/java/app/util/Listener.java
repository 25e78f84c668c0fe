package app.util;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * Callback contract for dispatched values and item move notifications.
 */
public interface Listener {
    <T> void dispatch(T obj, LottieValueCallback<T> callback);

    void onItemMoved(KeyPath storeOpenListener, int i, List<KeyPath> list, KeyPath storeOpenListener2);
}
