/*
 * Hosts one ad slot. It reads layout and behaviour options from its arguments, inflates the chosen
 * layout and, in onCreateView, requests a network ad whose result AdViewBinder binds into this
 * fragment's public view fields. The same views can show a house ad: loadAds downloads a list,
 * showAd fills the card from one entry, and openStore or openLink follows a tap. The view fields
 * are set only in onCreateView, so loadAds, showAd and the binder depend on that view, and
 * starting activities requires the fragment to be attached.
 */
package app.ads.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bramerel.frame.model.Ads;
import com.bramerel.frame.model.AdsResponse;
import com.bramerel.frame.network.APIClient;
import com.bramerel.frame.network.Download;
import com.squareup.picasso.Picasso;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.ActivityUtils;
import app.ads.AdConfig;
import adnetwork.AdListener;
import adnetwork.FallbackAdListener;

import app.util.Strings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsFragment extends Fragment {

    /**
     * Activity captured in onCreate and used as the context for ad loading, preference reads and
     * the own-package check in loadAds.
     */
    public FragmentActivity hostActivity;
    /**
     * Outer layout inflated in onCreateView; nativeLayoutId is not inflated here but passed on to
     * the ad loader.
     */
    public int layoutId;
    public int nativeLayoutId;
    /**
     * Address of the house-ad list; a null or empty value makes loadAds hide the native card.
     */
    public String adsLink;
    public boolean showAction;

    /**
     * Lets the binder's retryLoad fall back to house ads; true unless the arguments say otherwise.
     */
    public boolean showMyAd = true;

    /**
     * Native card area; each bind path toggles it against bannerContainer so that only one of the
     * two is visible.
     */
    public View nativeAdsView;

    public FrameLayout bannerContainer;
    public CardView rootCard;
    public NativeAdView nativeAdView;
    public MediaView mediaView;
    public ImageView coverImage;
    public com.facebook.ads.MediaView facebookMediaView;

    /**
     * Card background taken from the arguments. 0 means unset, so a colour whose int value is 0 is
     * never applied.
     */
    public int backgroundColor;
    /**
     * Index of the entry read first in both the network key list and the house-ad list.
     */
    public static final int FIRST_INDEX = 0;
    /** Default preference that overrides R.string.ads_base_url. */
    public static final String KEY_ADS_BASE_URL = "ads_base_url";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        final Bundle args = getArguments();
        if (args != null) {
            this.layoutId = args.getInt("layoutId", 0);
            this.nativeLayoutId = args.getInt("nativeLayout", 0);
            // Non-positive ids, including the 0 returned for a missing key, select the default
            // layouts.
            if (this.layoutId <= 0)
                this.layoutId = R.layout.layout_native_ads;
            if (this.nativeLayoutId <= 0)
                this.nativeLayoutId = R.layout.layout_inner_native_default;

            backgroundColor = args.getInt("layoutBg",0);

            adsLink = args.getString("adsLink");

            showAction = args.getBoolean("showAction",false);

            showMyAd = args.getBoolean("showMyAd", true);
        } else {
            // Without arguments only the layouts get defaults; backgroundColor stays 0, showAction
            // false, showMyAd true and adsLink null.
            this.layoutId = R.layout.layout_native_ads;
            this.nativeLayoutId = R.layout.layout_inner_native_default;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view fields are read from this inflated view before any ad is requested; any id the
        // chosen layout lacks leaves its field null.
        final View view = inflater.inflate(this.layoutId, container, false);
        nativeAdsView = view.findViewById(R.id.fmlNativeAds);
        bannerContainer = view.findViewById(R.id.bannerAds);
        rootCard = view.findViewById(R.id.rootView);
        nativeAdView = view.findViewById(R.id.tnaRoot);
        mediaView = view.findViewById(R.id.ad_media);
        coverImage = view.findViewById(R.id.imvCover);
        facebookMediaView = view.findViewById(R.id.native_ad_media);
        if (backgroundColor != 0) {
            rootCard.setCardBackgroundColor(backgroundColor);
        }
        // The Facebook media view starts hidden and is shown only when a Facebook native ad is
        // bound.
        if (facebookMediaView != null) {
            facebookMediaView.setVisibility(View.GONE);
        }
        FragmentActivity host = hostActivity;
        final FrameLayout adsView = bannerContainer;
        final int layout = this.nativeLayoutId;
        final boolean showAction = this.showAction;
        // Receives the loaded ad or the house-ad retry and writes into this fragment's views.
        final AdListener adListener = new AdViewBinder(this);
        AdConfig adConfig = AdConfig.getInstance();
        List<String> keySequence = adConfig.networks;
        // With a configured network list, the first key is used for the direct request, and the
        // whole list goes to FallbackAdListener together with the binder. For example, a two-key
        // list loads with its first key and passes both keys on.
        if (keySequence != null && keySequence.size() > 0) {
            final String firstKey = keySequence.get(FIRST_INDEX);
            ActivityUtils.loadAd(host, firstKey, adsView, layout, showAction,
                    new FallbackAdListener(adListener, keySequence, host, adsView, layout, showAction));

        } else {
            // With a null or empty list, the fixed key "am" is used with the binder directly and
            // no fallback listener.
            ActivityUtils.loadAd(host, "am", adsView, layout, showAction, adListener);

        }
        view.findViewById(R.id.rlt_ads_mediaview);
        return view;
    }

    public void loadAds() {
        // The house-ad list is requested only for a non-null, non-empty adsLink; otherwise the
        // native card is hidden at once.
        if (this.adsLink != null && !Strings.isEmpty(adsLink)) {
            // The house-ad list is served relative to the base URL setting.
            APIClient.setUrl(PreferenceManager.getDefaultSharedPreferences(hostActivity)
                    .getString(KEY_ADS_BASE_URL, getString(R.string.ads_base_url)));
            // Results arrive through the Retrofit callback below, which touches nativeAdsView and
            // hostActivity, so the fragment's view and activity must still exist at that point.
            Download.downAdsFile(new Callback<AdsResponse>() {

                @Override
                public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                    // A response without a body hides the card. A body whose list is null returns
                    // without changing visibility, and an empty list shows nothing.
                    if (response.body() != null) {
                        final ArrayList<Ads> ads = response.body().getArrayAds();
                        if (ads == null) return;
                        String packageName = hostActivity.getPackageName();
                        // A single ad is shown even if it promotes this app. With two or more ads,
                        // when the first ad's package equals this app's package ignoring case, the
                        // second is shown. A null first package never matches, so in that case the
                        // first ad is shown.
                        if (ads.size() == 1) {
                            showAd(ads.get(0));
                        } else if (ads.size() >= 2) {
                            // Skip the first ad when it promotes this app itself
                            if (packageName.equalsIgnoreCase(ads.get(FIRST_INDEX).getPackageName()))
                                showAd(ads.get(1));
                            else
                                showAd(ads.get(FIRST_INDEX));
                        }

                    } else
                        nativeAdsView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AdsResponse> call, Throwable t) {
                    // A failed request hides the native card, the same as a missing body.
                    nativeAdsView.setVisibility(View.GONE);
                }
            }, this.adsLink);
        } else nativeAdsView.setVisibility(View.GONE);
    }

    public void showAd(final Ads item) {
        // The house ad reuses the native card: the banner area is hidden, and the Google media
        // view gives way to the cover image.
        bannerContainer.setVisibility(View.GONE);
        nativeAdsView.setVisibility(View.VISIBLE);
        final ImageView appIcon = rootCard.findViewById(R.id.ad_app_icon);
        final TextView adHeadline = rootCard.findViewById(R.id.ad_headline);
        final TextView adBody = rootCard.findViewById(R.id.ad_body);
        mediaView.setVisibility(View.GONE);

        final TextView adSponsor = rootCard.findViewById(R.id.ad_sponsor);
        final LinearLayout advertiserView = rootCard.findViewById(R.id.advertiserView);

        final Button adCall = rootCard.findViewById(R.id.ad_call_to_action);
        final View rltLabel = rootCard.findViewById(R.id.rlt_ads_label);

        // onClickItem is optional in the layout. The whole card and, when present, this container
        // and the call-to-action button all open the same store-or-link target.
        View clickContainer = rootCard.findViewById(R.id.onClickItem);
        if (rltLabel != null) rltLabel.setVisibility(View.VISIBLE);
        // Icon and cover are loaded by Picasso from the ad's links with no completion callback.
        Picasso.get().load(item.getIconLink()).into(appIcon, null);
        Picasso.get().load(item.getCoverLink()).into(coverImage, null);
        adHeadline.setText(item.getAppName());
        adBody.setText(item.getDescription());

        coverImage.setVisibility(View.VISIBLE);
        adSponsor.setVisibility(View.VISIBLE);
        // The sponsor label is shown and the advertiser row is hidden, the reverse of what the
        // network paths display.
        advertiserView.setVisibility(View.GONE);

        rootCard.setOnClickListener(new AdCardClickListener(this, item));
        if (clickContainer != null) {
            clickContainer.setOnClickListener(new AdStoreClickListener(this, item));
        }

        // The button is also optional; when present it gets the ad's action text and the same
        // package-name test as the card listeners.
        if (adCall != null) {
            adCall.setText(item.getActionText());
            adCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getPackageName() != null
                            && !item.getPackageName().isEmpty()) {
                        AdsFragment.this.openStore(item.getPackageName());
                    } else
                        AdsFragment.this.openLink(item.getLink());
                }
            });

        }
    }

    public final void openLink(String link) {
        // Opens the link with whichever app handles an ACTION_VIEW intent for its parsed URI.
        Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(link));
        this.startActivity(browserIntent);
    }

    public final void openStore(String appPackageName) {
        final Uri uri = Uri.parse("market://details?id=" + appPackageName);
        final Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW,
                uri);

        try {
            this.startActivity(googlePlayIntent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market URI, the same details page is opened over http on the
            // Google Play website.
            this.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

}
