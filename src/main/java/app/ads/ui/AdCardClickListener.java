/*
 * Handles a tap on a house-ad card. When the ad has a non-null, non-empty package name, it opens
 * that app's store page through the fragment; otherwise it opens the ad's link.
 */
package app.ads.ui;

import android.view.View;

import com.bramerel.frame.model.Ads;

public final class AdCardClickListener implements View.OnClickListener {
    public final AdsFragment fragment;
    public final Ads ad;

    public AdCardClickListener(AdsFragment fragment, Ads ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public final void onClick(View v) {
        if (this.ad.getPackageName() != null
                && !this.ad.getPackageName().isEmpty())
            this.fragment.openStore(this.ad.getPackageName());
        else
            this.fragment.openLink(this.ad.getLink());
    }
}
