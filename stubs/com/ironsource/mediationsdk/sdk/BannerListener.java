// Stand-in for IronSource's BannerListener: the load-failure callback only.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdLoadFailed(IronSourceError error);
}
