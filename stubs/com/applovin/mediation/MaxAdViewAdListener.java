// Stand-in for AppLovin MAX's MaxAdViewAdListener: the load-failure callback only.
package com.applovin.mediation;

public interface MaxAdViewAdListener {
    void onAdLoadFailed(String adUnitId, MaxError error);
}
