/*
 * Drives the sticker editor end to end on a 360x640 dp xxhdpi screen, which is 1080x1920 px.
 * open() reaches the editor the way a user does: pickFromHome answers the home screen's gallery
 * pick with a generated blue photo, and open builds the editor from the intent the home screen
 * then starts. pick, click, touch and touch2 act on that editor, idling the main looper where work
 * is posted. The tests read the editor's fields directly to check sticker matrices, alpha, eraser
 * undo stacks and the saved PNG.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivityTest.Images;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.editor.CanvasView;
import app.editor.EditView;
import app.editor.EraserView;
import app.filter.HomeScreenTest;
import app.media.StickerGalleryFragment;
import id.photo.effect.tiktok.R;

/**
 * The sticker editor as the home screen's sticker button opens it, on a photo the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StickerActivityTest {

    /** A 600x400 blue photo in the app's cache. */
    static Uri photo() throws Exception {
        // Width 600 is what the first test reads back from sourceBitmap. The solid blue lets
        // single-pixel checks find the photo both on screen and in the saved PNG.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Uses a fixed cache file, so each call overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Home, sticker button, the picker's answer: the intent the home screen starts the editor with. */
    static Intent pickFromHome() throws Exception {
        // A gallery app to pick with.
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Pick";
        // The shadow package manager returns this entry for ACTION_PICK on the external images
        // URI, so the home screen finds a gallery to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        Activity home = HomeScreenTest.launch();
        home.findViewById(R.id.btn_sticker).performClick();
        // The sticker button starts the pick for a result with request code 909. receiveResult
        // then feeds back RESULT_OK with the photo URI as data, and the home screen answers by
        // starting the editor.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(909, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), editor.getComponent().getClassName());
        return editor;
    }

    static StickerActivity open() throws Exception {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, pickFromHome()).setup().get();
        // The first layout makes the picker's pages, the second lays out their grids.
        View root = activity.getWindow().getDecorView();
        // The exact 1080x1920 px sizes match the qualifiers (360x640 dp at 3x), so drawings and
        // screenshots cover the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        HomeScreenTest.screenshot(activity, "sticker.png");
        return activity;
    }

    /** Taps the first sticker of the picker's first page. */
    static CanvasView pick(StickerActivity activity) throws Exception {
        // Dereferences the first page held in pageRefs. Its grid has a holder at position 0 only
        // if layout has bound it, because findViewHolderForAdapterPosition returns null otherwise.
        StickerGalleryFragment page = (StickerGalleryFragment) activity.stickerFrame.pagerAdapter.pageRefs.get(0).get();
        RecyclerView grid = page.binding.pager;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The new sticker appears in selectedSticker only after the posted work runs, so the
        // looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.selectedSticker;
    }

    /** A tap; the bound buttons take one tap per main-thread pass. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0. The event is recycled after
        // dispatch because obtain takes it from a shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers 200 px apart, the first at (x, y). */
    static void touch2(View view, int action, float x, float y) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer i gets id i and sits 200*i px to the right, so with x = 100 the fingers are at
        // 100 and 300.
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = x + 200 * i;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Two pointers with their coordinates; the remaining arguments are zero meta and button
        // state, precision 1 on both axes, and zero device id, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void opensThePickedPhotoWithThePicker() throws Exception {
        StickerActivity activity = open();
        // 600 shows the picked photo was decoded at full width. isAdded shows the picker fragment
        // is attached.
        assertEquals(600, activity.sourceBitmap.getWidth());
        assertNotNull(activity.editView);
        assertTrue(activity.stickerFrame.isAdded());
        // The first page holds the default stickers (assets s/d, listed in s/inf).
        assertEquals("Default", activity.stickerFrame.pagerAdapter.getPageTitle(0));
        StickerGalleryFragment page = (StickerGalleryFragment) activity.stickerFrame.pagerAdapter.pageRefs.get(0).get();
        assertEquals(3, page.binding.pager.getAdapter().getItemCount());
        // The photo is drawn, fitted to the screen's width.
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Draws the editor view into an offscreen 1080x1920 bitmap; the screen's centre pixel must
        // be the photo's blue.
        activity.mainEditorView.draw(new android.graphics.Canvas(screen));
        assertEquals(Color.BLUE, screen.getPixel(540, 960));
    }

    @Test
    public void aPhotoThatCannotBeReadOpensWithNoEditor() throws Exception {
        // Plain text bytes that no bitmap decoder reads. The intent skips the home screen and
        // passes the file under path with orientation 90, and setup must still complete, leaving
        // sourceBitmap and editView null.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)
                .putExtra("path", Uri.fromFile(file).toString()).putExtra("orientation", 90);
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        assertNull(activity.sourceBitmap);
        assertNull(activity.editView);
    }

    @Test
    public void pickedStickerIsAddedAndFlippedRotatedAndFaded() throws Exception {
        StickerActivity activity = open();
        CanvasView sticker = pick(activity);
        assertNotNull(sticker);
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertEquals(View.VISIBLE, activity.llOptionMenu.getVisibility());
        // v receives the nine values of the 3x3 matrix, indexed by the Matrix constants.
        float[] v = new float[9];

        // A horizontal flip makes the x scale term negative.
        click(activity.buttonHorizontal);
        sticker.getStickerMatrix().getValues(v);
        assertTrue(v[Matrix.MSCALE_X] < 0);

        click(activity.llRotate);
        assertEquals(View.VISIBLE, activity.llOptionRotate.getVisibility());
        // After rotating right, the check expects the x scale term to fall to about zero.
        click(activity.buttonRotateRight);
        sticker.getStickerMatrix().getValues(v);
        assertEquals(0f, v[Matrix.MSCALE_X], 1e-4f);

        activity.llTransparent.performClick();
        // At progress 100 the sticker's alpha reads 100.
        activity.skbStickerOpacity.setProgress(100);
        assertEquals(100, sticker.getBitmapAlpha());
        // 25 and below are ignored, so a sticker never fades out entirely.
        activity.skbStickerOpacity.setProgress(20);
        assertEquals(100, sticker.getBitmapAlpha());
        // Back folds the picker away, then closes the panel and puts the alpha back as it was
        // when the panel opened.
        activity.onBackPressed();
        // idleFor advances the clock one second, so delayed work from the first back runs before
        // the second one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.onBackPressed();
        // 255 is the alpha the sticker had when the panel opened, so the 100 set through the seek
        // bar is discarded.
        assertEquals(255, sticker.getBitmapAlpha());
        assertEquals(View.VISIBLE, activity.llOptionMenu.getVisibility());
    }

    @Test
    public void aTapPicksTheLowerStickerAndItsFlipHandleFlipsIt() throws Exception {
        StickerActivity activity = open();
        CanvasView lower = pick(activity);
        // Two picks of the first sticker add two copies; upper is the one added last.
        CanvasView upper = pick(activity);
        assertEquals(2, activity.stickerContainer.getChildCount());
        // Both lie on the same spot and score alike there: the lower one wins.
        android.graphics.PointF c = lower.center();
        // A down and an up at the same point make a tap on the container at the lower sticker's
        // centre.
        touch(activity.stickerContainer, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(activity.stickerContainer, MotionEvent.ACTION_UP, c.x, c.y);
        assertSame(lower, activity.selectedSticker);
        // Its top right handle flips it.
        lower.mapCorners();
        // After mapCorners, corners[2] and corners[3] are the x and y of the second mapped corner.
        touch(activity.stickerContainer, MotionEvent.ACTION_DOWN, lower.corners[2], lower.corners[3]);
        touch(activity.stickerContainer, MotionEvent.ACTION_UP, lower.corners[2], lower.corners[3]);
        float[] v = new float[9];
        lower.getStickerMatrix().getValues(v);
        // Only the tapped sticker flips: its x scale turns negative while the other one's stays
        // positive.
        assertTrue(v[Matrix.MSCALE_X] < 0);
        upper.getStickerMatrix().getValues(v);
        assertTrue(v[Matrix.MSCALE_X] > 0);
    }

    @Test
    public void aMirroredOrTurnedPhotoZoomsByThePinch() throws Exception {
        StickerActivity activity = open();
        float[] v = new float[9];
        activity.baseMatrix.getValues(v);
        // fit is the x scale of the photo's starting matrix, before any pinch.
        float fit = v[Matrix.MSCALE_X];
        // Mirrored, a pinch of 1.25 zooms the photo, which stays mirrored.
        activity.editView.setScaleMatrix(4);
        activity.editView.applyScale(1.25f);
        activity.baseMatrix.getValues(v);
        // With fit f, one pinch of 1.25 on the mirrored photo gives an x scale of -1.25f.
        assertEquals(-fit * 1.25f, v[Matrix.MSCALE_X], 1e-3f);
        // Turned a quarter, it zooms again.
        activity.editView.setScaleMatrix(2);
        activity.editView.applyScale(1.25f);
        activity.baseMatrix.getValues(v);
        // Pinches accumulate, so 1.25 after 1.25 gives 1.5625. On a turned photo the scale is read
        // as the length of (MSCALE_X, MSKEW_Y), which does not change with the angle.
        assertEquals(fit * 1.5625f, (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), 1e-3f);
    }

    @Test
    public void eraseStrokeIsUndoneAndRedone() throws Exception {
        StickerActivity activity = open();
        CanvasView sticker = pick(activity);
        click(activity.llEraser);
        // Opening the eraser creates eraserView, and undo starts disabled because no stroke exists
        // yet.
        assertNotNull(activity.eraserView);
        assertFalse(activity.buttonUndo.isEnabled());
        // These brush settings are the ones under which the centre pixel checks below hold.
        activity.seekBarSize.setProgress(40);
        activity.seekBarHardness.setProgress(100);
        HomeScreenTest.screenshot(activity, "sticker-eraser.png");
        // A stroke across the sticker's centre, in screen coordinates.
        float[] c = {sticker.bounds.centerX(), sticker.bounds.centerY()};
        // The centre is given in the sticker's own bitmap coordinates. Mapping it through the
        // sticker matrix gives the screen point where the eraser view receives touches.
        sticker.getStickerMatrix().mapPoints(c);
        // One down, two moves and an up draw a 90 px stroke from 60 px left of the centre to 30 px
        // right of it, crossing the centre.
        touch(activity.eraserView, MotionEvent.ACTION_DOWN, c[0] - 60, c[1]);
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, c[0] - 30, c[1]);
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, c[0] + 30, c[1]);
        touch(activity.eraserView, MotionEvent.ACTION_UP, c[0] + 30, c[1]);
        HomeScreenTest.screenshot(activity, "sticker-erase.png");
        // cx, cy are the centre of the sticker's own bitmap, the point the stroke crossed.
        int cx = sticker.getSavedStickerBitmap().getWidth() / 2;
        int cy = sticker.getSavedStickerBitmap().getHeight() / 2;
        // After the stroke the stack holds 2 entries. Undo drops it to 1 and restores the centre
        // to full alpha; redo clears the centre again.
        assertEquals(2, activity.eraserView.undoStack.size());
        assertEquals(0, Color.alpha(activity.eraserView.getSourceBitmap().getPixel(cx, cy)));
        assertTrue(activity.buttonUndo.isEnabled());

        click(activity.buttonUndo);
        assertEquals(1, activity.eraserView.undoStack.size());
        assertEquals(255, Color.alpha(activity.eraserView.getSourceBitmap().getPixel(cx, cy)));
        assertTrue(activity.buttonRedo.isEnabled());

        click(activity.buttonRedo);
        assertEquals(0, Color.alpha(activity.eraserView.getSourceBitmap().getPixel(cx, cy)));

        // Done bakes the erased bitmap into the sticker and gives it its alpha back.
        click(activity.doneEraser);
        // eraserView goes back to null once the tool closes.
        assertNull(activity.eraserView);
        assertEquals(0, Color.alpha(sticker.getSavedStickerBitmap().getPixel(cx, cy)));
        assertEquals(255, sticker.getBitmapAlpha());
    }

    @Test
    public void restoreModeDrawsBeforeAnyEraseFrame() throws Exception {
        StickerActivity activity = open();
        CanvasView sticker = pick(activity);
        // Builds an eraser directly on a wrapped sticker, outside the activity's tool flow, and
        // draws it once into an offscreen canvas before any touch. In restore mode the result's
        // centre must come out opaque.
        EraserView eraser = new EraserView(activity, new EditView(sticker));
        eraser.setMode(EraserView.MODE_RESTORE);
        eraser.draw(new android.graphics.Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Bitmap result = eraser.resultBitmap;
        assertEquals(255, Color.alpha(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
    }

    @Test
    public void theFingerLeftAfterAPinchErasesNothing() throws Exception {
        StickerActivity activity = open();
        CanvasView sticker = pick(activity);
        click(activity.llEraser);
        float[] c = {sticker.bounds.centerX(), sticker.bounds.centerY()};
        sticker.getStickerMatrix().mapPoints(c);
        // Both fingers move alike, so the pinch does not zoom; then the second one lifts.
        touch(activity.eraserView, MotionEvent.ACTION_DOWN, c[0] - 60, c[1]);
        // The action carries pointer index 1 in its index bits, so the second finger goes down 200
        // px right of the first.
        touch2(activity.eraserView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 60, c[1]);
        // Both fingers move 10 px right together, so their 200 px gap and the pinch ratio stay at
        // 1.
        touch2(activity.eraserView, MotionEvent.ACTION_MOVE, c[0] - 50, c[1]);
        touch2(activity.eraserView, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 50, c[1]);
        // Once the second finger lifts, the first one crosses the centre as in the erase test, yet
        // the centre pixel must stay opaque.
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, c[0] - 30, c[1]);
        touch(activity.eraserView, MotionEvent.ACTION_MOVE, c[0] + 30, c[1]);
        touch(activity.eraserView, MotionEvent.ACTION_UP, c[0] + 30, c[1]);
        int cx = sticker.getSavedStickerBitmap().getWidth() / 2;
        int cy = sticker.getSavedStickerBitmap().getHeight() / 2;
        assertEquals(255, Color.alpha(activity.eraserView.getSourceBitmap().getPixel(cx, cy)));
    }

    @Test
    public void doneSavesPhotoWithStickerAsPngAndOpensSaveActivity() throws Exception {
        // Registers the Images provider so the save's insert goes through it and its recorded
        // values can be checked.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        StickerActivity activity = open();
        pick(activity);
        click(activity.buttonDone);
        // The PNG is written off the main thread.
        org.robolectric.shadows.ShadowActivity.IntentForResult save = null;
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // round. The loop stops once a for-result start with request code 1609 is recorded.
        for (int i = 0; i < 100 && (save == null || save.requestCode != 1609); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            save = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(1609, save.requestCode);
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        // The saved row must have relative path Pictures/DemoEditor and MIME type image/png.
        assertEquals("Pictures/DemoEditor", Images.values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/png", Images.values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The saved image's URI comes back as a string under param_uri, the same extra
        // SaveActivity opens with.
        Uri uri = Uri.parse(save.intent.getStringExtra("param_uri"));
        Bitmap saved;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The photo at 1280 px on its long side, the first sticker (a pink circle) in its middle.
        assertEquals(1280, saved.getWidth());
        // (20, 20) lies on the photo away from the centred sticker, so it must still be blue.
        assertEquals(Color.BLUE, saved.getPixel(20, 20));
        assertEquals(0xFFFF4081, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void backWithNoToolOpenAsksBeforeLeaving() throws Exception {
        StickerActivity activity = open();
        // The first back only folds the sticker picker away.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // No dialog after the first back.
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        // The second back shows an alert, and its positive button finishes the editor.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
