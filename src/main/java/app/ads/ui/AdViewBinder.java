/*
 * Places whatever ad object an ad network delivers into the views of an AdsFragment, picking the
 * rendering path by the object's runtime type. Banner-style objects (Google AdView, IronSource
 * banner, AppLovin MaxAdView and MaxNativeAdView) go into the fragment's banner container. Google
 * and Facebook native ads are bound into the native card. Each path shows one of those two areas
 * and hides the other. Every view touched here is a fragment field filled in onCreateView, so
 * binding must happen after that. retryLoad hands control to the fragment's house ads.
 */
package app.ads.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

import adnetwork.AdListener;

/**
 * Holds no state beyond the fragment whose public view fields it writes, so all visible effects
 * land in that fragment's layout.
 */
public class AdViewBinder implements AdListener {
    public final AdsFragment fragment;

    public AdViewBinder(final AdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindAd(Object ad) {
        // A null ad is ignored, and so is any object whose type matches none of the branches
        // below, so the fragment's visibility stays as it was.
        if (null != ad) {
            if (ad instanceof AdView) {
                AdView adView = (AdView) ad;
                // A view can have only one parent, and addView throws IllegalStateException for a
                // child that is still attached. The banner is therefore detached from any earlier
                // container first, for example when the same AdView is bound a second time.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                fragment.bannerContainer.addView(adView);
                // The load request is sent only after the view is attached, using a default
                // request built with no extra options.
                adView.loadAd(new AdRequest.Builder().build());
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                fragment.nativeAdsView.setVisibility(View.GONE);
            }
            else if (ad instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) ad;
                NativeAdView nativeAdView = fragment.nativeAdView;
                View adView = fragment.rootCard;
                // The Google media view takes the place of the house-ad cover image, which is
                // hidden in this path.
                fragment.mediaView.setVisibility(View.VISIBLE);
                nativeAdView.setMediaView(fragment.mediaView);
                // New image children of the media view get CENTER_CROP scaling from this listener,
                // so images fill the media area instead of keeping their own scale type.
                fragment.mediaView.setOnHierarchyChangeListener(new CenterCropHierarchyListener());
                fragment.coverImage.setVisibility(View.GONE);
                // Every asset view is looked up in rootCard and registered with the NativeAdView
                // before any text is set, because the getters used below return these registered
                // views.
                nativeAdView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(adView.findViewById(R.id.ad_body));
                // Kept in a local because the layout may have no call-to-action view; the null
                // case is handled below.
                View callToActionView = adView.findViewById(R.id.ad_call_to_action);
                nativeAdView.setIconView(adView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(adView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(adView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                // A missing body or call to action uses INVISIBLE, which keeps its space in the
                // layout, while the other optional assets below use GONE and collapse.
                if (nativeAd.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
                if (callToActionView != null) {
                    nativeAdView.setCallToActionView(callToActionView);
                    if (nativeAd.getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                } else {
                    // With no call-to-action view in the layout, the whole NativeAdView is
                    // registered in its place, so the entire card becomes the click target.
                    nativeAdView.setCallToActionView(nativeAdView);
                }
                // Icon, price, store, rating and advertiser each follow the same rule: a view
                // missing from the layout skips the asset entirely, and a null asset hides an
                // existing view.
                if (nativeAdView.getIconView() != null) {
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                }
                if (nativeAdView.getPriceView() != null) {
                    if (nativeAd.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                    }
                }
                if (nativeAdView.getStoreView() != null) {
                    if (nativeAd.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                    }
                }
                if (nativeAdView.getStarRatingView() != null) {
                    // The rating arrives as a Double, so it is null-checked before floatValue
                    // converts it for the RatingBar.
                    if (nativeAd.getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.GONE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                }
                if (nativeAdView.getAdvertiserView() != null) {
                    if (nativeAd.getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView())
                                .setText(nativeAd.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                }
                try {
                    // setNativeAd runs last, after every asset view is registered and filled, so
                    // the SDK sees the final view set. Any exception it throws is swallowed and
                    // the card is still made visible below.
                    nativeAdView.setNativeAd(nativeAd);
                } catch (Exception ignored) {
                }
                fragment.bannerContainer.setVisibility(View.GONE);
                fragment.nativeAdsView.setVisibility(View.VISIBLE);
            } else if (ad instanceof com.facebook.ads.NativeAd) {
                // The native card and the Facebook media view are made visible before the ad
                // container lookup, and the banner area is hidden.
                fragment.bannerContainer.setVisibility(View.GONE);
                fragment.facebookMediaView.setVisibility(View.VISIBLE);
                fragment.nativeAdsView.setVisibility(View.VISIBLE);
                com.facebook.ads.NativeAd facebookAd = (com.facebook.ads.NativeAd) ad;
                NativeAdLayout adLayout = fragment.rootCard.findViewById(R.id.native_ad_container);
                // Only layouts that contain a Facebook ad container can show this ad
                if (adLayout != null) {
                    LinearLayout adChoicesContainer = fragment.rootCard.findViewById(R.id.ad_choices_container);
                    // The options view is built against this ad and its layout. The choices
                    // container is cleared first so that repeated binds do not stack options
                    // views, and index 0 puts the new one first.
                    AdOptionsView adOptionsView = new AdOptionsView(fragment.hostActivity, facebookAd, adLayout);
                    adChoicesContainer.setVisibility(View.VISIBLE);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    ImageView iconView = fragment.rootCard.findViewById(R.id.ad_app_icon);
                    TextView headlineView = fragment.rootCard.findViewById(R.id.ad_headline);
                    TextView advertiserView = fragment.rootCard.findViewById(R.id.ad_advertiser);
                    TextView bodyView = fragment.rootCard.findViewById(R.id.ad_body);
                    TextView sponsorView = fragment.rootCard.findViewById(R.id.ad_sponsor);
                    Button callToActionButton = fragment.rootCard.findViewById(R.id.ad_call_to_action);
                    View starsView = fragment.rootCard.findViewById(R.id.ad_stars);
                    // The icon view is forced visible, and the house-ad label is hidden when the
                    // layout has one.
                    iconView.setVisibility(View.VISIBLE);
                    View labelView = fragment.rootCard.findViewById(R.id.rlt_ads_label);
                    if (labelView != null) {
                        labelView.setVisibility(View.GONE);
                    }
                    // There is no separate headline field here, so the headline view shows the
                    // advertiser name and the advertiser view shows the social context text.
                    headlineView.setText(facebookAd.getAdvertiserName());
                    bodyView.setText(facebookAd.getAdBodyText());
                    advertiserView.setText(facebookAd.getAdSocialContext());
                    sponsorView.setText(facebookAd.getSponsoredTranslation());
                    // After registration, only these views respond to clicks, plus the
                    // call-to-action button when the layout contains one.
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(headlineView);
                    clickableViews.add(fragment.facebookMediaView);
                    clickableViews.add(iconView);
                    if (callToActionButton != null) {
                        // Without a call to action, the button stays in the layout as INVISIBLE
                        // but is still added to the clickable views.
                        callToActionButton.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        callToActionButton.setText(facebookAd.getAdCallToAction());
                        clickableViews.add(callToActionButton);
                    }
                    // The Google media view, the house cover image and the star rating are hidden,
                    // because this path fills none of them.
                    fragment.coverImage.setVisibility(View.GONE);
                    fragment.mediaView.setVisibility(View.GONE);
                    sponsorView.setVisibility(View.VISIBLE);
                    starsView.setVisibility(View.GONE);
                    // Registration comes after every text and visibility change. nativeAdsView is
                    // the container, facebookMediaView shows the media and iconView shows the
                    // icon.
                    facebookAd.registerViewForInteraction(fragment.nativeAdsView, fragment.facebookMediaView, iconView, clickableViews);
                }
            } else if (ad instanceof IronSourceBannerLayout) {
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                fragment.nativeAdsView.setVisibility(View.GONE);
                IronSourceBannerLayout banner = (IronSourceBannerLayout) ad;
                // The IronSource banner is appended to the banner container and then loaded
                // through the static IronSource API.
                fragment.bannerContainer.addView(banner);
                IronSource.loadBanner(banner);
            } else if (ad instanceof MaxNativeAdView) {
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                fragment.nativeAdsView.setVisibility(View.GONE);
                MaxNativeAdView maxNativeAdView = (MaxNativeAdView) ad;
                // The container is cleared before the view is added, so only this ad remains in
                // it, and the id lookups below then find views inside the added ad view.
                fragment.bannerContainer.removeAllViews();
                fragment.bannerContainer.addView(maxNativeAdView);
                fragment.bannerContainer.findViewById(R.id.media_view_container).setVisibility(View.VISIBLE);
                fragment.bannerContainer.findViewById(R.id.ad_options_view).setVisibility(View.VISIBLE);
                fragment.bannerContainer.findViewById(R.id.advertiserView).setVisibility(View.VISIBLE);
                // The views with these ids are hidden while the media container, options view and
                // advertiser row are shown. The star rating is set to a fixed 4.5 and is not read
                // from the ad.
                fragment.bannerContainer.findViewById(R.id.ad_media).setVisibility(View.GONE);
                fragment.bannerContainer.findViewById(R.id.ad_advertiser).setVisibility(View.GONE);
                ((RatingBar) fragment.bannerContainer.findViewById(R.id.ad_stars)).setRating(4.5F);
            } else if (ad instanceof MaxAdView) {
                MaxAdView adView = (MaxAdView) ad;
                // Uses the same detach-then-add order as the Google AdView branch, since a view
                // cannot join a second parent; MaxAdView.loadAd takes no request argument.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                fragment.bannerContainer.addView(adView);
                adView.loadAd();
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                fragment.nativeAdsView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void retryLoad() {
        // Switches to house ads only while showMyAd is true, which is its default unless the
        // fragment arguments turn it off; otherwise nothing changes.
        if (fragment.showMyAd) {
            fragment.loadAds();
        }
    }
}
