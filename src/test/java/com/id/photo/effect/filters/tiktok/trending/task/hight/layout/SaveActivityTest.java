/*
 * Exercises the screen shown after a save, opened with either a URI string under param_uri or a
 * plain path under param_path. Photos are made on the fly: savedPhoto writes a PNG file, and one
 * case inserts a row through the Images provider registered for the MediaStore authority. Share
 * buttons are checked by installing the target package through the shadow package manager and then
 * reading the next started intent. Order matters, since installs must come before clicks and each
 * read consumes one recorded intent. Other cases cover the edit-more hand-off to the home screen,
 * the home button's result, banner refresh on return, and a worker thread reporting a mute
 * failure.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivityTest.Images;
import com.id.photo.effect.filters.tiktok.trending.mapping.StartHomeActivity;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.process.TextViewShareFont;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import app.ads.AdConfig;
import app.model.VideoFile;
import app.video.VideoSaver;
import app.filter.HomeScreenTest;
import id.photo.effect.tiktok.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    /** A 400x300 photo saved as a file, as an editor leaves it. */
    private static File savedPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The solid colour and the 400x300 size are what the first test reads back from the image
        // view.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        // Uses a fixed name, so every call overwrites the same file and returns the same path.
        File file = new File(context.getExternalFilesDir(null), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * setup() runs the activity through create, start and resume. Callers either take get() or
     * keep the controller to drive the lifecycle further, as the banner test does.
     */
    private static ActivityController<SaveActivity> open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).putExtra(key, value);
        return Robolectric.buildActivity(SaveActivity.class, intent).setup();
    }

    /**
     * Registers a bare PackageInfo so the package counts as installed. The second share button's
     * package is never installed, and that click starts nothing and shows a toast instead.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheSavedPhotoAndSharesItToAnInstalledApp() throws Exception {
        Uri uri = Uri.fromFile(savedPhoto());
        SaveActivity activity = open("param_uri", uri.toString()).get();
        // Unwraps the image view's drawable to its bitmap, which assumes a BitmapDrawable. The
        // 400x300 check shows the photo is shown at its full size, not scaled down.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imv_save_main)).getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());
        HomeScreenTest.screenshot(activity, "save.png");
        // The share labels carry the bundled bold font.
        assertTrue(activity.findViewById(R.id.imv_save_whatsapp) instanceof TextViewShareFont);

        install("com.whatsapp");
        activity.findViewById(R.id.imv_save_whatsapp).performClick();
        // getNextStartedActivity pops the oldest recorded intent, so each click's intent is read
        // before the next click.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.imv_save_fb).performClick();
        // Null means no activity was started for this target.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Facebook is not installed. Install Facebook to share this photo.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imv_save_more).performClick();
        // The more button wraps the send intent in a chooser, so the stream is read from the inner
        // intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aPhotoWithNoOrientationRowKeepsItsSize() throws Exception {
        // Insert is given empty ContentValues, so the row carries no orientation value, and the
        // 500x700 photo must come back with width and height not swapped.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SaveActivity activity = open("param_uri", uri.toString()).get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imv_save_main)).getDrawable()).getBitmap();
        assertEquals(500, shown.getWidth());
        assertEquals(700, shown.getHeight());
    }

    @Test
    public void editMoreOpensTheHomeWhichOpensTheEditorOnThePhoto() throws Exception {
        Uri uri = Uri.fromFile(savedPhoto());
        SaveActivity activity = open("param_uri", uri.toString()).get();
        // Edit more hands the photo to the home screen with three extras and finishes. The second
        // half builds that home screen from the very same intent and checks that it forwards the
        // URI as data to the filter editor.
        activity.findViewById(R.id.btn_edit_more).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("editMore", false));
        assertEquals(uri.toString(), home.getStringExtra("imagePath"));
        assertTrue(home.getBooleanExtra("startManual", false));
        assertTrue(activity.isFinishing());

        StartHomeActivity started = Robolectric.buildActivity(StartHomeActivity.class, home).setup().get();
        Intent edit = shadowOf(started).getNextStartedActivity();
        assertEquals(FilterShowActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(uri, edit.getData());
    }

    @Test
    public void homeButtonLeavesWithTheResultThatClosesTheStickerEditor() throws Exception {
        SaveActivity activity = open("param_uri", Uri.fromFile(savedPhoto()).toString()).get();
        activity.findViewById(R.id.imv_save_home).performClick();
        // The result code is checked first, then the started intent. Reading editMore with a
        // default of true proves the extra is present and explicitly false.
        assertEquals(1207, shadowOf(activity).getResultCode());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(false, home.getBooleanExtra("editMore", true));
    }

    @Test
    public void fileModeSharesThroughTheFileProviderAndEditsByPath() throws Exception {
        File file = savedPhoto();
        // Opening with param_path instead of param_uri switches the screen to file mode, and the
        // label then shows the absolute path after "Saved to: ".
        SaveActivity activity = open("param_path", file.getAbsolutePath()).get();
        assertEquals("Saved to: " + file.getAbsolutePath(), ((TextView) activity.findViewById(R.id.txt_save_path)).getText().toString());

        install("jp.naver.line.android");
        activity.findViewById(R.id.imv_save_line).performClick();
        // In file mode the shared stream is a content URI under the app's package plus
        // ".fileprovider", not the file URI itself.
        Uri shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", shared.getAuthority());

        activity.findViewById(R.id.btn_edit_more).performClick();
        // In file mode edit more passes the raw path, not a URI string.
        assertEquals(file.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("imagePath"));
    }

    @Test
    public void comingBackAsksForAFreshBanner() throws Exception {
        // Stores an ad unit under AdConfig.KEY_IS and limits the networks list to that key, so the
        // banner slot gets the ads SDK's banner layout. The list is set back to null at the end so
        // later tests start without it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdConfig.KEY_IS, "is-unit").apply();
        AdConfig.getInstance().networks = Arrays.asList("is");
        ActivityController<SaveActivity> controller = open("param_uri", Uri.fromFile(savedPhoto()).toString());
        ViewGroup slot = controller.get().findViewById(R.id.fml_save_ads);
        Object first = slot.getChildAt(0);
        assertTrue(first instanceof IronSourceBannerLayout);

        // Drives a full leave-and-return cycle, then idles the main looper so posted work runs.
        // The slot's last child must be a banner object different from the first one.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slot.getChildAt(slot.getChildCount() - 1) instanceof IronSourceBannerLayout);
        assertNotSame(first, slot.getChildAt(slot.getChildCount() - 1));
        AdConfig.getInstance().networks = null;
    }

    @Test
    public void aVideoThatCannotBeMutedReportsItFromTheWorkerThread() throws Exception {
        SaveActivity activity = open("param_uri", Uri.fromFile(savedPhoto()).toString()).get();
        // The saver's VideoFile points at a cache file the test never writes, and the test expects
        // muting it to fail.
        VideoSaver saver = new VideoSaver(savedPhoto().getPath(), null, activity);
        saver.video = new VideoFile();
        saver.video.file = new File(activity.getCacheDir(), "muted.mp4");
        // A one-element array lets the lambda record any throwable that escapes the worker. join
        // waits for the thread to end, and idling the main looper then shows the toast.
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(saver.new MuteTask());
        worker.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing needs both: nothing escaped the thread, and the error toast was shown.
        assertNull(failure[0]);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.video_mute_err)));
    }
}
