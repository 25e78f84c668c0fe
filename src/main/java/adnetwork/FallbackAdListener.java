package adnetwork;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ads.ActivityUtils;

/**
 * Tries the networks of a key list in turn: when one delivers nothing, the next key is loaded
 * into the same container; after the last, the wrapped listener's retryLoad runs.
 */
public class FallbackAdListener implements AdListener {
    public final AdListener listener;
    public final List<String> keys;
    public final FragmentActivity activity;
    public final FrameLayout container;
    public final int layout;
    public final boolean showAction;
    public int index;

    public FallbackAdListener(AdListener listener, List<String> keys, FragmentActivity activity,
                              FrameLayout container, int layout, boolean showAction) {
        this.listener = listener;
        this.keys = keys;
        this.activity = activity;
        this.container = container;
        this.layout = layout;
        this.showAction = showAction;
    }

    @Override
    public void bindAd(Object ad) {
        listener.bindAd(ad);
    }

    @Override
    public void retryLoad() {
        index++;
        if (index < keys.size()) {
            ActivityUtils.loadAd(activity, keys.get(index), container, layout, showAction, this);
        } else {
            listener.retryLoad();
        }
    }
}
