// Stand-in for Google AdMob's AdListener: the load-failure callback only.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
