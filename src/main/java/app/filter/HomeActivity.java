/*
 * Builds the home screen on behalf of a wrapped StartHomeActivity, which is held in activity and
 * used for every window and view call. setupHome styles the status bar and inflates the home
 * layout. It wires six buttons to their click listeners and fills the slider pager. The pager gets
 * an optional ad page first, followed by three banner pages, and the dots indicator is attached to
 * it. adsVisible records whether the ad page was added.
 */
package app.filter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.ads.AdConfig;
import app.ads.AdDefaults;
import app.ads.ui.AdsFragment;
import compat.ColorCompat;
import app.gallery2.FragmentListPagerAdapter;
import app.listeners.StickerClickListener;
import app.sdk.AdRegistry;
import app.util.Strings;

import com.id.photo.effect.filters.tiktok.trending.mapping.BannerFragment;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraClickListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.GalleryClickListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.MoreClickListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.ShopClickListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.StartHomeActivity;
import com.id.photo.effect.filters.tiktok.trending.task.hight.WrapViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends StartHomeActivity implements BannerFragment.Listener {
    public final StartHomeActivity activity;

    /**
     * 1 when the ad fragment occupies the first pager slot, otherwise 0.
     */
    public int adsVisible;
    public WrapViewPager viewPager;

    public HomeActivity(StartHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setupHome(Bundle savedInstanceState) {
        // On API 23 and above, translucent status is cleared and the window is allowed to draw the
        // status bar background in bgHome3.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ColorCompat.getColor(this.activity, R.color.bgHome3));
            this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        this.activity.setContentView(R.layout.gs_home_3_activity);

        this.activity.findViewById(R.id.btn_sticker).setOnClickListener(new StickerClickListener(this, 1));

        this.activity.findViewById(R.id.btn_camera).setOnClickListener(new CameraClickListener(this, 1));
        this.activity.findViewById(R.id.btn_editor).setOnClickListener(new HomeEditorClickListener(this));
        this.activity.findViewById(R.id.btn_gallery).setOnClickListener(new GalleryClickListener(this, 1));
        this.activity.findViewById(R.id.btn_more).setOnClickListener(new MoreClickListener(this, 2));
        this.activity.findViewById(R.id.btn_rate).setOnClickListener(new ShopClickListener(this, 3));

        this.viewPager = this.activity.findViewById(R.id.vpg_slider);

        ArrayList<Fragment> fragments = new ArrayList<>();

        boolean adsOn = false;

        // The ad page is considered only when Strings.canShowAds allows it and the networks list
        // is non-empty.
        if (Strings.canShowAds(this.activity)) {
            AdConfig config2 = AdConfig.getInstance();
            StartHomeActivity activity = this.activity;
            List<String> list = config2.networks;
            boolean loadAds = false;
            if (list != null && list.size() != 0) {
                // the ad page is shown once any listed network has an id configured
                for (String ads : config2.networks) {
                    boolean hasId;
                    // Network "am" counts as configured if either its primary or its secondary id
                    // is non-empty. A name not matched by any branch counts as unconfigured.
                    if (ads.equals("am")) {
                        hasId = !Strings.isEmpty(config2.getAmPrimaryId(activity)) || !Strings.isEmpty(config2.getAmSecondaryId(activity));
                    } else if (ads.equals("al")) {
                        hasId = !Strings.isEmpty(config2.getAlId(activity));
                    } else if (ads.equals("is")) {
                        hasId = !Strings.isEmpty(config2.getIsId(activity));
                    } else if (ads.equals("sa")) {
                        AdRegistry.getInstance();
                        // For "sa", a null or empty saId falls back to AdDefaults.SA_ID, and that
                        // fallback is what gets tested.
                        hasId = !Strings.isEmpty((config2.saId == null || config2.saId.equals("")) ? AdDefaults.SA_ID : config2.saId);
                    } else {
                        hasId = false;
                    }
                    if (hasId) {
                        loadAds = true;
                        break;
                    }
                }
            }
            if (loadAds) {
                adsOn = true;
            }
        }

        if (adsOn) {
            this.adsVisible = 1;
            // The arguments configure the AdsFragment's layout, its native ad layout, and the
            // "ads.json" link. The keys must match the ones AdsFragment reads.
            Fragment fragment = new AdsFragment();
            Bundle args = new Bundle();
            args.putInt("layoutId", R.layout.ads_home_fragment);
            args.putInt("layoutBg", 0);
            args.putString("adsLink", "ads.json");
            args.putInt("nativeLayout", R.layout.layout_admob_home);
            args.putBoolean("showAction", false);
            args.putBoolean("showMyAd", true);
            fragment.setArguments(args);
            fragments.add(fragment);
        } else {
            this.adsVisible = 0;
        }
        // Each banner page uses this activity as its listener and shows one of the drawables b1,
        // b2 and b3. They are added in that order after any ad page.
        BannerFragment fragment2 = BannerFragment.newInstance(0, "", "");
        fragment2.listener = this;
        fragment2.imageRes = R.drawable.b1;
        fragments.add(fragment2);

        BannerFragment fragment3 = BannerFragment.newInstance(0, "", "");
        fragment3.listener = this;
        fragment3.imageRes = R.drawable.b2;
        fragments.add(fragment3);

        BannerFragment fragment4 = BannerFragment.newInstance(0, "", "");
        fragment4.listener = this;
        fragment4.imageRes = R.drawable.b3;
        fragments.add(fragment4);

        // The order of the fragments list becomes the page order.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this.activity.getSupportFragmentManager());
        adapter.fragments = fragments;
        viewPager.setAdapter(adapter);

        // The indicator is attached after setAdapter so it can read the pager's page count.
        DotsIndicator indicator = this.activity.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }
}
