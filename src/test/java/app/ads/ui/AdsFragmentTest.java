/*
 * Drives the home screen's ad page under Robolectric: a MockWebServer serves the ads JSON, its URL
 * and two network unit ids go into default preferences, and AdConfig lists the networks so the
 * home slider gains an ad page. Each test queues one server response, launches the app, polls the
 * main looper until the page reacts, then checks the request path, the texts shown, the
 * visibilities and the intent a click starts. The last test checks the parcel the advertising-id
 * proxy writes, using a fake Binder.
 */
package app.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.PicassoProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;


import java.util.Arrays;

import app.ads.AdIdentifierProxy;

import app.ads.AdConfig;
import app.filter.HomeScreenTest;
import id.photo.effect.tiktok.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsFragmentTest {
    // The Retrofit client keeps its first base URL, so one server serves every test.
    private static MockWebServer server;

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started only on the first setUp; later tests reuse the same server and port.
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        // apply() writes to disk later, but the in-memory preferences change at once, so the
        // launch that follows reads these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdsFragment.KEY_ADS_BASE_URL, server.url("/").toString())
                .putString(AdConfig.KEY_AM_PRIMARY, "am-unit")
                .putString(AdConfig.KEY_AL, "al-unit")
                .apply();
        // Setting networks adds the ad page to the slider; tearDown clears it so later tests see
        // the default slider.
        AdConfig.getInstance().networks = Arrays.asList("am", "al");
        // The manifest registers Picasso's provider; Robolectric does not start manifest providers.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        AdConfig.getInstance().networks = null;
    }

    /** Starts the app from its launcher; with a network id set, the home slider's first page is the ad page. */
    private AdsFragment addHomeAdPage() {
        activity = (FragmentActivity) HomeScreenTest.launch();
        ViewPager slider = activity.findViewById(R.id.vpg_slider);
        // Four pages here against three in HomeScreenTest; the extra is the ad page at index 0.
        assertEquals(4, slider.getAdapter().getCount());
        return (AdsFragment) ((FragmentPagerAdapter) slider.getAdapter()).getItem(0);
    }

    /**
     * Builds one adsApp JSON entry. Its description becomes "About name" and its actionText
     * "Install name", and the tests match both later in the views.
     */
    private static String app(String name, String pkg, String link) {
        return "{\"appName\":\"" + name + "\",\"description\":\"About " + name + "\",\"package\":\"" + pkg
                + "\",\"link\":\"" + link + "\",\"actionText\":\"Install " + name + "\",\"type\":\"app\"}";
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Deadline in milliseconds from the monotonic clock: now plus 10000.
        long end = System.nanoTime() / 1000000 + 10000;
        while (!condition.getAsBoolean() && System.nanoTime() / 1000000 < end) {
            // Idling runs posted main-thread work, such as a response callback, before the
            // condition is checked again; the sleep gives other threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void networksFailThenHouseAdSkipsThisApp() throws Exception {
        // The first entry uses this app's own package name. The awaited text belongs to the second
        // entry, which shows that the running app's entry is skipped.
        server.enqueue(new MockResponse().setBody("{\"adsApp\":["
                + app("Self", RuntimeEnvironment.getApplication().getPackageName(), "") + ","
                + app("Other", "com.example.other", "") + "]}"));
        AdsFragment fragment = addHomeAdPage();
        Button action = fragment.rootCard.findViewById(R.id.ad_call_to_action);
        // Waits on the call-to-action text instead of a fixed delay, because the ad loads
        // asynchronously.
        await(() -> "Install Other".contentEquals(action.getText()));

        // Returns the request already served and waits at most one second; a null would fail on
        // the next line.
        RecordedRequest request = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/ads.json", request.getPath());
        assertEquals("Other", ((TextView) fragment.rootCard.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("About Other", ((TextView) fragment.rootCard.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install Other", action.getText().toString());
        assertEquals(View.VISIBLE, fragment.nativeAdsView.getVisibility());
        assertEquals(View.GONE, fragment.bannerContainer.getVisibility());
        HomeScreenTest.screenshot(activity, "home-ad.png");

        fragment.rootCard.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // For an entry with a package, tapping the card opens its market details page.
        assertEquals("market://details?id=com.example.other", store.getDataString());
    }

    @Test
    public void adWithoutPackageOpensItsLink() throws Exception {
        // Empty package with an http link, so clicks should open the link instead of the store.
        server.enqueue(new MockResponse().setBody("{\"adsApp\":[" + app("Site", "", "http://localhost/site") + "]}"));
        AdsFragment fragment = addHomeAdPage();
        Button action = fragment.rootCard.findViewById(R.id.ad_call_to_action);
        await(() -> "Install Site".contentEquals(action.getText()));
        server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);

        // Both the call-to-action button and the onClickItem view open the same link.
        action.performClick();
        assertEquals("http://localhost/site", shadowOf(activity).getNextStartedActivity().getDataString());
        fragment.rootCard.findViewById(R.id.onClickItem).performClick();
        assertEquals("http://localhost/site", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedDownloadHidesNativeArea() throws Exception {
        // A 404 for the ads file; the test then waits until the native area is gone.
        server.enqueue(new MockResponse().setResponseCode(404));
        AdsFragment fragment = addHomeAdPage();
        await(() -> fragment.nativeAdsView.getVisibility() == View.GONE);

        // Confirms the fragment requested the ads file before the area was hidden.
        assertTrue(server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) != null);
        assertEquals(View.GONE, fragment.nativeAdsView.getVisibility());
    }

    @Test
    public void limitAdTrackingSendsTheGivenValue() throws Exception {
        // -1 shows the fake service was never called.
        final int[] sent = {-1};
        android.os.Binder service = new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                // enforceInterface checks the interface token the proxy writes first, so a wrong
                // descriptor throws before any value is recorded.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean arrives as an int, and false must arrive as 0.
                sent[0] = data.readInt();
                reply.writeNoException();
                reply.writeInt(sent[0]);
                return true;
            }
        };
        new AdIdentifierProxy(service).setLimitAdTracking(false);
        assertEquals(0, sent[0]);
    }
}
