package app.util;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * An element of an animation that key paths resolve to and value callbacks attach to.
 */
public interface Listener {
    <T> void addValueCallback(T property, LottieValueCallback<T> callback);

    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);
}
