/*
 * Robolectric tests of the frame editor, fed with a PNG the test draws into the cache directory.
 * makePhoto writes a 600x800 amber image with a purple circle at its centre and returns its file
 * URI. open starts the activity with that URI's string in the "path" extra and drains the main
 * looper. The tests check the error path for an unreadable file, how the photo is placed under the
 * mask of a frame with a different shape, and that saving writes a PNG holding the frame border,
 * the photo and the added text before the save screen is started for a result.
 */
package com.id.photo.effect.filters.tiktok.trending.check.tools.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.FrameFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.filter.HomeScreenTest;
import id.photo.effect.tiktok.R;
import textsticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The frame editor on a photo the test draws: pick a frame, add a text, save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FrameActivityTest {

    static Uri makePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(255, 193, 7));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(103, 58, 183));
        // The circle of radius 200 centred at (300, 400) covers the middle of the photo, so the
        // centre is purple and the corners amber.
        canvas.drawCircle(300, 400, 200, paint);
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static FrameActivity open(Uri photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class);
        // With a null photo the extra is left out of the intent.
        if (photo != null) {
            intent.putExtra("path", photo.toString());
        }
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        // Idling lets the photo load posted during setup finish before the test reads the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unreadablePhotoShowsErrorAndCancelCloses() {
        // The path points at a file that does not exist, so loading fails.
        FrameActivity activity = open(Uri.parse("file:///nonexistent/photo.png"));
        assertEquals(activity.getString(R.string.loading_error_message), ShadowToast.getTextOfLatestToast());
        // With no photo loaded the edit view is never created.
        assertNull(activity.frameFragment.editView);
        // OK, the compare button and the slider have no photo to act on
        activity.findViewById(R.id.btn_frame_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK with no photo starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A press with no release must not fail when there is no edit view.
        activity.findViewById(R.id.btn_frame_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((SeekBar) activity.findViewById(R.id.sbTransparent)).setProgress(100);
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
        // lets ButterKnife take clicks again
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoIsCentredOnTheMaskOfAFrameOfAnotherShape() throws Exception {
        FrameActivity activity = open(makePhoto());
        FrameFragment fragment = activity.frameFragment;
        ViewGroup frames = activity.findViewById(R.id.ll_frame_list);
        // Frame 2 is square, 800x800, unlike the 600x800 photo.
        frames.getChildAt(2).performClick();
        assertEquals(800, fragment.frameBitmap.getWidth());
        assertEquals(800, fragment.frameBitmap.getHeight());

        // The photo's centre is mapped through imageMatrix into the same coordinates as the mask
        // centre.
        float[] centre = {fragment.photoBitmap.getWidth() / 2f, fragment.photoBitmap.getHeight() / 2f};
        fragment.imageMatrix.mapPoints(centre);
        float[] mask = fragment.editView.getCenterPoints();
        // A tolerance of 1 pixel absorbs rounding in the scaling.
        assertEquals(mask[0], centre[0], 1f);
        assertEquals(mask[1], centre[1], 1f);
    }

    /** On this screen the 600x800 frame at the full width fits under the toolbar, but not in the screen less 140dp. */
    @Test
    @Config(qualifiers = "w360dp-h560dp-xxhdpi")
    public void savedPhotoHoldsTheWholeFrame() throws Exception {
        FrameActivity activity = open(makePhoto());
        ((ViewGroup) activity.findViewById(R.id.ll_frame_list)).getChildAt(1).performClick();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Bytes written to this content URI are captured in memory, so the saved image can be
        // decoded below.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), png);
        activity.findViewById(R.id.btn_frame_ok).performClick();
        // The loop polls for up to 600 × 50 ms, 30 s, while the background save runs.
        for (int i = 0; i < 600 && shadowOf(activity).getNextStartedActivityForResult() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap out = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // the frame's border runs round all four edges
        assertEquals(Color.rgb(67, 160, 71), out.getPixel(10, 10) | 0xFF000000);
        // Both the top-left and bottom-right corners must show the border colour, so the frame was
        // not cropped.
        assertEquals(Color.rgb(67, 160, 71), out.getPixel(out.getWidth() - 10, out.getHeight() - 10) | 0xFF000000);
    }

    @Test
    public void frameTextAndSave() throws Exception {
        FrameActivity activity = open(makePhoto());
        FrameFragment fragment = activity.frameFragment;
        assertNotNull(fragment.editView);

        ViewGroup frames = activity.findViewById(R.id.ll_frame_list);
        // The frame list offers three frames.
        assertEquals(3, frames.getChildCount());
        frames.getChildAt(1).performClick();
        assertEquals(1, fragment.selectedFrameIndex);
        // Frame 1 is 600 pixels wide, the same width as the photo.
        assertEquals(600, fragment.frameBitmap.getWidth());

        activity.findViewById(R.id.btn_frame_text).performClick();
        // One second of main-thread time lets the text editor open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // an empty text is refused and the editor stays open
        activity.findViewById(R.id.text_lib_ok).performClick();
        assertEquals(activity.getString(R.string.canvas_text_enter_text), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag"));
        EditText input = activity.findViewById(R.id.tempTextinput);
        input.setText("Hello frame");
        activity.findViewById(R.id.text_lib_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag"));
        // The text sticker just added is the first child of the sticker container.
        TextStickerView text = (TextStickerView) fragment.stickerContainer.getChildAt(0);
        assertEquals("Hello frame", text.getTextData().message);
        HomeScreenTest.screenshot(activity, "frame.png");

        // pressing the compare button hides the frame until released
        View compare = activity.findViewById(R.id.btn_frame_view);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // While the button is pressed the frame is drawn with alpha 0; on release it returns to
        // 255.
        assertEquals(0, fragment.editView.framePaint.getAlpha());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(255, fragment.editView.framePaint.getAlpha());

        Uri saved = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, png);
        activity.findViewById(R.id.btn_frame_ok).performClick();
        // the save runs in the background; its result comes back on the main thread
        ShadowActivity.IntentForResult save = null;
        for (int i = 0; i < 600 && save == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            save = shadowOf(activity).getNextStartedActivityForResult();
        }
        // the save screen opens on the saved photo; its home button closes the editor too
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        // The activity starts the save screen with request code 1609.
        assertEquals(1609, save.requestCode);
        assertEquals(saved.toString(), save.intent.getStringExtra("param_uri"));
        // Feeding result code 1207 back through the activity makes it finish.
        shadowOf(activity).receiveResult(save.intent, 1207, null);
        assertTrue(activity.isFinishing());
        Bitmap out = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        // The saved image is 1280 pixels high.
        assertEquals(1280, out.getHeight());
        assertEquals(Color.rgb(67, 160, 71), out.getPixel(10, 10) | 0xFF000000);
        // The centre of the saved image shows the purple circle of the test photo.
        assertEquals(Color.rgb(103, 58, 183), out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        // The drawn photo contains no pure white, so white pixels in the output come from
        // elsewhere; the test takes more than 100 of them as the text.
        int white = 0;
        for (int pixel : pixels) {
            if (pixel == Color.WHITE) white++;
        }
        assertTrue("the text is drawn into the saved photo", white > 100);
    }
}
