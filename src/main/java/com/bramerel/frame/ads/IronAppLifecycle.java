/*
 * Shows a pending ad when an activity comes back to the foreground after its first resume. The
 * constructor registers the instance both for the application's activity callbacks and with the
 * process lifecycle, so it is built with the Application. Creating an activity sets skipResume and
 * the next resume clears it. Only later resumes look up a model parked in AppConfig.pendingModels
 * under that activity's hash code and hand it to AppConfig to display.
 */
package com.bramerel.frame.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bramerel.frame.model.IronModel;

import java.util.Map;

import adsmanager.AppConfig;

import app.util.Strings;

public class IronAppLifecycle implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    // Set when an activity is created so the resume that follows it is skipped
    public boolean skipResume;


    public IronAppLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        skipResume = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The flag is shared by all activities, so the resume that directly follows any create is
        // skipped and later resumes are handled.
        if (!skipResume) {
            // When Strings.canShowAds refuses, the current banner container is only hidden with
            // GONE, not removed.
            if (!Strings.canShowAds(activity)) {
                if (AppConfig.bannerContainer != null) {
                    AppConfig.bannerContainer.setVisibility(View.GONE);
                }
            } else {
                final int activeHash = activity.hashCode();
                IronModel ironModel = null;
                if (AppConfig.pendingModels != null) {
                    for (Map.Entry<Integer, IronModel> entry : AppConfig.pendingModels.entrySet()) {
                        // The Integer key is unboxed here, so hash values are compared rather than
                        // object identity.
                        if (entry.getKey() == activeHash) {
                            // Removing the entry means a parked model is shown once, and the loop
                            // stops right after the removal.
                            AppConfig.pendingModels.remove(entry.getKey());
                            ironModel = entry.getValue();
                            break;
                        }
                    }
                }
                if (ironModel != null) {
                    // AppConfig.resetAds runs before showAd, and the activity hash, container and
                    // ad type are stored only after the ad is shown.
                    AppConfig.resetAds(0);
                    AppConfig.showAd(activity, ironModel.getContainer(), ironModel.getAdsType(),  null);
                    AppConfig.activeHash = activity.hashCode();
                    AppConfig.bannerContainer = ironModel.getContainer();
                    AppConfig.adsType = ironModel.getAdsType();
                }
            }
        }
        // Cleared on every resume, whether handled or not, so only the first resume after a create
        // is skipped.
        skipResume = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
