/*
 * Opens a house ad's target when its click area is tapped. A non-empty package name goes to the
 * store page, and a null or empty one falls back to the ad's link through the fragment.
 */
package app.ads.ui;

import android.view.View;

import com.bramerel.frame.model.Ads;

public final class AdStoreClickListener implements View.OnClickListener {
    public final AdsFragment fragment;
    public final Ads ad;

    public AdStoreClickListener(AdsFragment fragment, Ads ad) {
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
