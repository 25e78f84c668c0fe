/*
 * Starts the app through its launcher intent under Robolectric and checks the home screen: the
 * slider's page count and first page, the indicator dots, the six buttons, and the intents started
 * when the camera-on-start preference is set or rate is tapped. launch and screenshot are static
 * so AdsFragmentTest can reuse them. screenshot lays the window out at a fixed 1080 by 1920 size
 * and saves it as a PNG.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.id.photo.effect.filters.tiktok.trending.mapping.BannerFragment;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and checks the home screen; writes target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent's component names the activity, so the test follows the manifest
        // instead of naming a class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            // A missing class becomes an AssertionError; asSubclass throws ClassCastException if
            // the launcher class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the home views exist
            // and can be clicked.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Explicit measure and layout give a fixed 1080 by 1920 frame, whatever the emulated
        // display size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path, resolved against the test's working directory; mkdirs does nothing when
        // the directory already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherShowsSliderDotsAndSixButtons() throws Exception {
        Activity activity = launch();
        ViewPager slider = activity.findViewById(R.id.vpg_slider);
        // Three pages with a BannerFragment first; AdsFragmentTest sees four once networks are
        // set.
        assertEquals(3, slider.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) slider.getAdapter()).getItem(0) instanceof BannerFragment);
        // The indicator's first child holds one dot per page, so its child count matches the three
        // pages.
        ViewGroup dots = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(3, dots.getChildCount());
        for (int id : new int[]{R.id.btn_sticker, R.id.btn_camera, R.id.btn_editor, R.id.btn_gallery, R.id.btn_more, R.id.btn_rate}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        screenshot(activity, "home.png");
    }

    @Test
    public void startWithCameraOpensTheCameraOverHome() {
        // commit() writes synchronously, so the value is stored before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("app_pref_settings_start_with_camera_key", true).commit();
        Activity home = launch();
        // The camera is started over home, and home stays alive beneath it instead of finishing.
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateOpensThisAppInTheStore() {
        Activity activity = launch();
        activity.findViewById(R.id.btn_rate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A market URI carrying the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), next.getDataString());
    }
}
