// Stand-in for AppLovin MAX's banner MaxAdView. No ad network is reachable here, so loadAd
// reports "no fill" (code 204) to the listener on the main thread and the view stays empty.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdViewAdListener adListener = listener;
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.onAdLoadFailed(adUnitId, new MaxError() {
                        @Override
                        public int getCode() {
                            return 204;
                        }

                        @Override
                        public String getMessage() {
                            return "No fill";
                        }
                    });
                }
            });
        }
    }
}
