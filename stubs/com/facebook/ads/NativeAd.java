// Stand-in for Facebook Audience Network's NativeAd: the assets an ad delivers. No network
// delivers one here.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

public abstract class NativeAd {
    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getSponsoredTranslation();

    public abstract boolean hasCallToAction();

    public abstract String getAdCallToAction();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView,
                                                    List<View> clickableViews);
}
