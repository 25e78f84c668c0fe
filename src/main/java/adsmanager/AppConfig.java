package adsmanager;

import android.app.Activity;
import android.view.ViewGroup;

import com.bramerel.frame.model.IronModel;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one IronSource banner: which activity shows it, in which container, and the banners
 * waiting to be asked for again when their activity comes back (IronAppLifecycle).
 */
public class AppConfig {
    public static ViewGroup bannerContainer;
    public static Map<Integer, IronModel> pendingModels = new HashMap<>();
    public static int activeHash;
    public static int adsType;
    /** Least time between two interstitials, from the remote config ("per_inner"). */
    public static long innerPeriod;

    private static IronSourceBannerLayout banner;

    /** Takes the banner down (type 0); IronSource shows one banner at a time. */
    public static void resetAds(int type) {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    /**
     * Asks IronSource for a banner in the container, and queues the slot under the activity's
     * hashCode so that a fresh banner is asked for when the activity comes back.
     */
    public static void showAd(Activity activity, ViewGroup container, int type, BannerListener listener) {
        pendingModels.put(activity.hashCode(), new IronModel(container, type));
        banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        if (listener != null) {
            banner.setBannerListener(listener);
        }
        container.addView(banner);
        IronSource.loadBanner(banner);
    }
}
