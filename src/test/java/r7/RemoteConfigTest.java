/*
 * Tests the home screen's remote config fetch. A MockWebServer serves an encoded config, and setUp
 * points the app's config base URL at it. Each test launches the home screen and checks the update
 * dialog, AdConfig's network list and the pager's page count. uId and uInfo pick the case: 1000
 * with 2 gives a Quit dialog, 1000 with 1 gives a Cancel dialog, and 0 gives no dialog.
 */
package r7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.ads.AdConfig;
import app.filter.HomeScreenTest;
import id.photo.effect.tiktok.R;
import m7.BaseActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Static and started only once, so every test in the class talks to one server. Each test
     * enqueues its responses before launching.
     */
    private static MockWebServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        // Written before every test, because each Robolectric test starts with fresh shared
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BaseActivity.KEY_CONFIG_BASE_URL, server.url("/").toString()).apply();
    }

    @After
    public void tearDown() {
        // AdConfig is a singleton that keeps its list across tests. Without this reset, the wait
        // in sameVersionShowsNoPrompt could end on an earlier test's list.
        AdConfig.getInstance().networks = null;
    }

    /** The config as served: each byte b of the JSON becomes the number 2203 - b. */
    private static MockResponse config(int uId, int uInfo) {
        String json = "[{\"" + RuntimeEnvironment.getApplication().getPackageName() + "\":{\"ads_list\":[\"is\"],"
                + "\"is_id\":\"is-unit\",\"u_id\":" + uId + ",\"u_info\":" + uInfo + ",\"app_name\":\"Photo Effects\","
                + "\"des\":\"A new version\",\"package\":\"com.example.next\",\"update_title\":\"New version\"}}]";
        StringBuilder body = new StringBuilder("[");
        for (byte b : json.getBytes(StandardCharsets.UTF_8)) {
            // Example: '[' is byte 91 and is sent as 2112. A comma precedes every number but the
            // first, since only then is body longer than "[".
            body.append(body.length() > 1 ? "," : "").append(2203 - b);
        }
        return new MockResponse().setBody(body.append("]").toString());
    }

    private static AlertDialog awaitDialog() throws Exception {
        // The config must be requested within 5 s. The dialog is then awaited for up to 10 s,
        // idling the main looper so the response's UI work runs.
        assertEquals("/config.json", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        long end = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int homePages(Activity home) {
        return ((ViewPager) home.findViewById(R.id.vpg_slider)).getAdapter().getCount();
    }

    @Test
    public void forcedUpdateQuitsAndHomeAdPageFollowsTheNewNetworks() throws Exception {
        server.enqueue(config(1000, 2));
        Activity home = HomeScreenTest.launch();
        // Three pages show before the config arrives. The count under the new list is checked on
        // the next launch.
        assertEquals(3, homePages(home));
        AlertDialog dialog = awaitDialog();

        assertTrue(dialog.isShowing());
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(Arrays.asList("is"), AdConfig.getInstance().networks);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        // The next start of the home screen has the ad page of the new network list.
        server.enqueue(new MockResponse().setResponseCode(404));
        // The 404 gives the second launch no config, so its four pages come from the list kept
        // from the first fetch.
        assertEquals(4, homePages(HomeScreenTest.launch()));
    }

    @Test
    public void optionalUpdateCancelContinuesToHome() throws Exception {
        server.enqueue(config(1000, 1));
        Activity home = HomeScreenTest.launch();
        AlertDialog dialog = awaitDialog();

        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void sameVersionShowsNoPrompt() throws Exception {
        server.enqueue(config(0, 2));
        Activity home = HomeScreenTest.launch();
        server.takeRequest(5, TimeUnit.SECONDS);
        // With no dialog expected, the test first waits up to 1 s for the served list to reach
        // AdConfig. Only once the response has been handled is the absence of a dialog checked.
        long end = System.currentTimeMillis() + 1000;
        while (!"is".equals(AdConfig.getInstance().networks == null ? null : AdConfig.getInstance().networks.get(0))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("is"), AdConfig.getInstance().networks);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }
}
