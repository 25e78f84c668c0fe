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
 * of other activities waiting to be shown again when their activity comes back (IronAppLifecycle).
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
     * Asks IronSource for a banner in the container. The banner another activity showed is queued
     * under that activity's hashCode, to be shown again when it resumes.
     */
    public static void showAd(Activity activity, ViewGroup container, int type, BannerListener listener) {
        if (bannerContainer != null && activeHash != 0 && activeHash != activity.hashCode()) {
            pendingModels.put(activeHash, new IronModel(bannerContainer, adsType));
        }
        banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        if (listener != null) {
            banner.setBannerListener(listener);
        }
        container.addView(banner);
        IronSource.loadBanner(banner);
    }
}
