/*
 * Handles a click on the editor button by running a ShowAdsTask for the home screen and its
 * wrapped activity through ActivityUtils.run.
 */
package app.filter;

import android.view.View;

import app.ads.ActivityUtils;

import com.id.photo.effect.filters.tiktok.trending.mapping.ShowAdsTask;

public final class HomeEditorClickListener implements View.OnClickListener {

    public HomeEditorClickListener(HomeActivity home) {
        this.home = home;
    }

    public final HomeActivity home;

    @Override
    public final void onClick(View v) {
        ActivityUtils.run(home.activity, new ShowAdsTask(home, home.activity), false, false);
    }
}
