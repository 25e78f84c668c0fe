package app.filter;

import android.view.View;

import app.ads.ActivityUtils;

import com.id.photo.effect.filters.tiktok.trending.mapping.ShowAdsTask;
import com.id.photo.effect.filters.tiktok.trending.mapping.StartHomeActivity;

public final class HomeEditorClickListener implements View.OnClickListener {

    public HomeEditorClickListener(HomeActivity home) {
        this.home = home;
    }

    public final HomeActivity home;

    @Override
    public final void onClick(View v) {
        HomeActivity homeActivity = this.home;
        StartHomeActivity activity = homeActivity.activity;
        ActivityUtils.run(activity, new ShowAdsTask(homeActivity, activity), false, false);
    }
}
