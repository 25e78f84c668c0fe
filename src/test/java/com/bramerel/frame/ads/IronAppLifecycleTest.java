/*
 * Robolectric tests of the home screen's ad banner when the app goes to the background and comes
 * back. setUp stores an ad unit under AdConfig.KEY_IS and limits the shared AdConfig instance to
 * the "is" network; tearDown clears that list, because the singleton would otherwise keep it for
 * later tests. Each test builds the launcher activity, takes the banner container of the first
 * slider page and drives pause, stop, restart, start and resume through the ActivityController. It
 * then inspects the container's last child.
 */
package com.bramerel.frame.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.id.photo.effect.filters.tiktok.trending.mapping.StartHomeActivity;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Arrays;

import app.ads.AdConfig;
import app.ads.ui.AdsFragment;
import app.util.Strings;
import id.photo.effect.tiktok.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IronAppLifecycleTest {

    @Before
    public void setUp() {
        // The unit id goes into the default shared preferences under the key the ad setup reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdConfig.KEY_IS, "is-unit").apply();
        AdConfig.getInstance().networks = Arrays.asList("is");
    }

    @After
    public void tearDown() {
        // The singleton outlives the test, so the network list is cleared here.
        AdConfig.getInstance().networks = null;
    }

    private static ActivityController<StartHomeActivity> home() {
        Context context = RuntimeEnvironment.getApplication();
        // Building from the launch intent starts the home activity the way a launcher tap would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(StartHomeActivity.class, intent).setup();
    }

    private static View lastBanner(FrameLayout slot) {
        // The banner added most recently is the last child; ViewGroup.getChildAt returns null when
        // the container is empty.
        return slot.getChildAt(slot.getChildCount() - 1);
    }

    @Test
    public void comingBackToTheForegroundAsksForAFreshBanner() {
        ActivityController<StartHomeActivity> controller = home();
        ViewPager slider = controller.get().findViewById(R.id.vpg_slider);
        // Page 0 of the slider's adapter is the ads fragment that holds the banner container.
        FrameLayout slot = ((AdsFragment) ((FragmentPagerAdapter) slider.getAdapter()).getItem(0)).bannerContainer;
        View first = lastBanner(slot);
        assertTrue(first instanceof IronSourceBannerLayout);

        // This is a full trip to the background and back on a single activity instance.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastBanner(slot) instanceof IronSourceBannerLayout);
        // A new banner view has been added on return, not the first one reused.
        assertNotSame(first, lastBanner(slot));
    }

    @Test
    public void adsTurnedOffHideTheSlotOnReturn() {
        ActivityController<StartHomeActivity> controller = home();
        ViewPager slider = controller.get().findViewById(R.id.vpg_slider);
        FrameLayout slot = ((AdsFragment) ((FragmentPagerAdapter) slider.getAdapter()).getItem(0)).bannerContainer;
        View first = lastBanner(slot);

        // Ads are switched off while the activity is stopped, so the change is seen only on
        // restart.
        controller.pause().stop();
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putBoolean(Strings.KEY_SHOW_ADS, false).apply();
        controller.restart().start().resume();
        assertEquals(View.GONE, slot.getVisibility());
        // No banner is added on return; the last child is still the first banner.
        assertEquals(first, lastBanner(slot));
    }
}
