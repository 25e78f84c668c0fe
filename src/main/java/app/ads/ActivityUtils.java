package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import adnetwork.AdListener;
import adnetwork.FallbackAdListener;
import adsmanager.AppConfig;
import com.bramerel.frame.model.IronModel;
import app.util.Strings;

/** Ad gate of the app's actions and loader of the ad slots. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Runs the action, in the full app after an interstitial when one is due. The ad networks of
     * this build deliver no interstitial, so the action runs at once.
     */
    public static void run(Activity activity, Runnable action, boolean force, boolean showLoading) {
        action.run();
    }

    /**
     * Runs the action, in the full app after an interstitial when one is due. The ad networks of
     * this build deliver no interstitial, so the action runs at once.
     */
    public static void performAction(Activity activity, actions.ActivityAction action, boolean force,
                                     boolean showLoading) {
        action.run();
    }

    /**
     * Loads a banner of the given kind into the container. The ad networks of this build deliver
     * no banner, so the container stays empty.
     */
    public static void inflateInto(Activity activity, android.view.ViewGroup container, int kind, boolean showAction) {
    }

    /**
     * Requests an ad of the network named by key ("am", "al", "is") for the container. The banner
     * is handed to the listener, whose bindAd places and loads it; a failed load, a network
     * without id or an unknown key calls listener.retryLoad().
     */
    public static void loadAd(FragmentActivity activity, String key, FrameLayout container, int layout,
                              boolean showAction, final AdListener listener) {
        AdConfig config = AdConfig.getInstance();
        if ("am".equals(key)) {
            String id = config.getAmPrimaryId(activity);
            if (Strings.isEmpty(id)) {
                id = config.getAmSecondaryId(activity);
            }
            if (!Strings.isEmpty(id)) {
                AdView adView = new AdView(activity);
                adView.setAdUnitId(id);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        listener.retryLoad();
                    }
                });
                listener.bindAd(adView);
                return;
            }
        } else if ("al".equals(key)) {
            String id = config.getAlId(activity);
            if (!Strings.isEmpty(id)) {
                MaxAdView adView = new MaxAdView(id, activity);
                adView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        listener.retryLoad();
                    }
                });
                listener.bindAd(adView);
                return;
            }
        } else if ("is".equals(key)) {
            if (!Strings.isEmpty(config.getIsId(activity))) {
                IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                // IronSource shows one banner at a time: the slot is recorded, and queued to be
                // asked for again when its activity comes back (IronAppLifecycle).
                AppConfig.pendingModels.put(activity.hashCode(), new IronModel(container, layout));
                AppConfig.activeHash = activity.hashCode();
                AppConfig.bannerContainer = container;
                AppConfig.adsType = layout;
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        listener.retryLoad();
                    }
                });
                listener.bindAd(banner);
                return;
            }
        }
        listener.retryLoad();
    }

    /**
     * Fills an ad slot of a screen: the networks of AdConfig are tried in turn and the first ad
     * delivered is added to the container. Without ads allowed or any network, the slot stays empty.
     */
    public static void loadInto(Activity activity, final ViewGroup container, int layout, boolean showAction) {
        java.util.List<String> keys = AdConfig.getInstance().networks;
        if (!(activity instanceof FragmentActivity) || !(container instanceof FrameLayout)
                || !Strings.canShowAds(activity) || keys == null || keys.isEmpty()) {
            return;
        }
        AdListener slot = new AdListener() {
            @Override
            public void bindAd(Object ad) {
                if (ad instanceof View) {
                    container.addView((View) ad);
                }
            }

            @Override
            public void retryLoad() {
            }
        };
        loadAd((FragmentActivity) activity, keys.get(0), (FrameLayout) container, layout, showAction,
                new FallbackAdListener(slot, keys, (FragmentActivity) activity, (FrameLayout) container, layout, showAction));
    }
}
