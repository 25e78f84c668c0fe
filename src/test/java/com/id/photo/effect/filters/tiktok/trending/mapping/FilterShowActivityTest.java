/*
 * Runs the photo editor FilterShowActivity end to end with native graphics. Helpers write a
 * 200x100 grey-ramp PNG, launch the editor with the action_simple_edit intent, lay the window out
 * at 1080x1920, tap main-menu tabs and panel buttons, and dispatch touch events. Most tests then
 * check both the activity's preset model and its filteredBitmap, so an edit has to update the
 * model and re-render the image. The nested Images provider is registered under MediaStore's
 * authority so the save test can read the written file back.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.task.inter.EffectPanelFragment;

import app.filter.HomeScreenTest;
import app.filter.ui3.ItemListAdapter;
import app.screenlayout.SaturationPanel;
import preset.ImagePreset;
import beauty.BeautyPanel;
import app.editors.GradEditor;
import editors.TinyPlanetEditor;
import id.photo.effect.tiktok.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The photo editor, opened from the home editor button on a photo the test makes: its menu, the
 * curves, crop, brightness, tiny planet and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterShowActivityTest {

    /** A 200x100 photo: a grey ramp from left to right. */
    static Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                // Red, green and blue stay equal and rise with x: x=0 gives 40, x=100 gives 90,
                // and x=199 gives 40+99=139, using integer division.
                int v = 40 + x / 2;
                bitmap.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        // Each call rewrites the same cache file, so every editor instance starts from identical
        // pixels.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the ramp values survive the round trip; the quality argument
            // does not change the PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static FilterShowActivity open() throws Exception {
        Intent intent = new Intent("action_simple_edit");
        intent.setClass(RuntimeEnvironment.getApplication(), FilterShowActivity.class);
        intent.setDataAndType(photo(), "image/*");
        // setup() runs create, start and resume; layout then idles and measures so the fragments'
        // views exist.
        return layout(Robolectric.buildActivity(FilterShowActivity.class, intent).setup().get());
    }

    static FilterShowActivity layout(FilterShowActivity activity) {
        // Idling comes first, so fragment transactions posted during setup are done before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Taps the main menu's tab and returns the panel it shows. */
    static Fragment tab(FilterShowActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.rcv_main_panel_menu);
        // The menu must already be laid out; otherwise the holder lookup returns null.
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(activity);
        // Every tab shows its panel under the tag CategoryPanel, so this returns whichever panel
        // the click just opened.
        return activity.getSupportFragmentManager().findFragmentByTag("CategoryPanel");
    }

    static void press(ViewGroup row, String text) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of any other type throws
            // ClassCastException.
            TextView button = (TextView) row.getChildAt(i);
            // contentEquals compares the String with any CharSequence, including styled text.
            if (text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled only after dispatch has returned.
        event.recycle();
    }

    static int red(Bitmap bitmap, int x, int y) {
        return Color.red(bitmap.getPixel(x, y));
    }

    @Test
    public void homeEditorButtonOpensTheEditorOnThePickedPhoto() throws Exception {
        Activity home = HomeScreenTest.launch();
        home.findViewById(R.id.btn_editor).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The editor button starts a pick for a result, with request code 1002.
        assertEquals(1002, pick.requestCode);

        Uri uri = photo();
        // Delivers an OK result holding the photo's uri; the home screen answers by starting the
        // editor.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("action_simple_edit", edit.getAction());
        assertEquals(uri, edit.getData());

        FilterShowActivity editor = layout(Robolectric.buildActivity(FilterShowActivity.class, edit).setup().get());
        // The editor's bitmap keeps the photo's full 200x100 size.
        assertEquals(200, editor.filteredBitmap.getWidth());
        assertEquals(100, editor.filteredBitmap.getHeight());
        assertEquals(6, ((RecyclerView) editor.findViewById(R.id.rcv_main_panel_menu)).getAdapter().getItemCount());
        HomeScreenTest.screenshot(editor, "editor.png");
    }

    @Test
    public void eachMenuItemOpensItsPanel() throws Exception {
        FilterShowActivity activity = open();
        Fragment crop = tab(activity, 0);
        // Tab positions and menuIndex values differ: tab 0 gives menuIndex 3, tab 1 gives 1, and
        // tab 3 gives 5.
        assertEquals(3, ((EffectPanelFragment) crop).menuIndex);
        assertEquals(activity.getString(R.string.crop), activity.titleText.getText().toString());
        assertEquals(1, ((EffectPanelFragment) tab(activity, 1)).menuIndex);
        assertTrue(activity.filterSelected);
        assertTrue(tab(activity, 2) instanceof BeautyPanel);
        assertEquals(5, ((EffectPanelFragment) tab(activity, 3)).menuIndex);
        assertTrue(tab(activity, 4) instanceof FilterPanelFragment);
        assertEquals(Color.WHITE, activity.brushColor);
        assertTrue(tab(activity, 5) instanceof FilterEditor);
        // Leaving tab 4 for the curve editor resets brushColor from white to 0.
        assertEquals(0, activity.brushColor);
        assertEquals(activity.getString(R.string.curve), activity.titleText.getText().toString());
        HomeScreenTest.screenshot(activity, "editor-curve.png");
    }

    @Test
    public void theMenuKeepsItsSixEntriesWhenItsViewIsMadeAgain() throws Exception {
        FilterShowActivity activity = open();
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag("MainPanel");
        // Detach then attach destroys the fragment's view and builds it again; commitNow applies
        // each step before the next line runs.
        activity.getSupportFragmentManager().beginTransaction().detach(panel).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(panel).commitNow();
        layout(activity);
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rcv_main_panel_menu)).getAdapter().getItemCount());
    }

    @Test
    public void draggingACurvePointChangesThePresetAndThePhoto() throws Exception {
        FilterShowActivity activity = open();
        FilterEditor editor = (FilterEditor) tab(activity, 5);
        View curve = editor.curveView;
        // The centre pixel (100, 50) of the ramp has red 90.
        int before = red(activity.filteredBitmap, 100, 50);
        int green = Color.green(activity.filteredBitmap.getPixel(100, 50));
        // The channel button opens the channel menu; red edits the red curve.
        Button channel = activity.findViewById(R.id.applyEffect);
        channel.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(menu, activity.currentMenu);
        // The listener is called directly because the shadow popup menu is never really shown.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.curve_menu_red));
        assertEquals("Red", channel.getText().toString());
        // Choosing red selects row 1 of the channel list.
        assertEquals(1, editor.panel.channelAdapter.selectedPosition);
        // Drag the middle of the curve upwards: the mid tones brighten.
        touch(curve, MotionEvent.ACTION_DOWN, curve.getWidth() / 2f, curve.getHeight() / 2f);
        touch(curve, MotionEvent.ACTION_MOVE, curve.getWidth() / 2f, curve.getHeight() / 2f);
        touch(curve, MotionEvent.ACTION_MOVE, curve.getWidth() / 2f, curve.getHeight() / 4f);
        touch(curve, MotionEvent.ACTION_UP, curve.getWidth() / 2f, curve.getHeight() / 4f);
        // Only curves[1] changes after red is chosen; curves[0] stays the identity.
        assertFalse(activity.preset.curves.curves[1].isIdentity());
        assertTrue(activity.preset.curves.curves[0].isIdentity());
        assertTrue(red(activity.filteredBitmap, 100, 50) > before + 20);
        // Green at the same pixel is unchanged, so the edit reached only the red channel.
        assertEquals(green, Color.green(activity.filteredBitmap.getPixel(100, 50)));
        // A tap on the channel list's Blue row edits the blue curve.
        RecyclerView channels = activity.findViewById(R.id.curveChannels);
        // Row 3 of the channel list is Blue; the curve view, the list selection and the button
        // label all follow it.
        channels.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, editor.curveView.channel);
        assertEquals(3, editor.panel.channelAdapter.selectedPosition);
        assertEquals("Blue", channel.getText().toString());
        HomeScreenTest.screenshot(activity, "editor-curve-dragged.png");
    }

    @Test
    public void aFilterFromTheGridColoursThePhoto() throws Exception {
        FilterShowActivity activity = open();
        EffectPanelFragment panel = (EffectPanelFragment) tab(activity, 1);
        GridView grid = panel.getView().findViewById(R.id.effectGrid);
        ItemListAdapter adapter = (ItemListAdapter) grid.getAdapter();
        Bitmap sepiaThumbnail = adapter.getItem(2).thumbnail;
        // Red exceeds blue by more than 10 in the thumbnail of grid item 2, while the grey source
        // has equal channels.
        assertTrue(Color.red(sepiaThumbnail.getPixel(48, 24)) > Color.blue(sepiaThumbnail.getPixel(48, 24)) + 10);
        // Clicks position 2, with id 2, without passing a view.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, adapter.selectedIndex);
        int pixel = activity.filteredBitmap.getPixel(100, 50);
        // The source has red equal to blue, so this gap shows the filter was applied to the full
        // bitmap too.
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 10);
        HomeScreenTest.screenshot(activity, "editor-filter.png");
    }

    @Test
    public void cropAndBrightnessThenSaveWriteTheEditedPhoto() throws Exception {
        FilterShowActivity activity = open();
        EffectPanelFragment crop = (EffectPanelFragment) tab(activity, 0);
        // The right action swaps the dimensions, turning 200x100 into 100x200.
        activity.findViewById(R.id.rightActionButton).performClick();
        assertEquals(100, activity.filteredBitmap.getWidth());
        assertEquals(200, activity.filteredBitmap.getHeight());
        activity.findViewById(R.id.leftActionButton).performClick();
        // After the left action, the 1:1 preset crops to a 100x100 square.
        press(crop.items, "1:1");
        assertEquals(100, activity.filteredBitmap.getWidth());
        assertEquals(100, activity.filteredBitmap.getHeight());
        int before = red(activity.filteredBitmap, 50, 50);

        EffectPanelFragment adjust = (EffectPanelFragment) tab(activity, 3);
        press(adjust.items, activity.getString(R.string.brightness));
        layout(activity);
        View slider = activity.findViewById(R.id.brightnessView);
        // A single down event at 80% of the slider's width is enough to set a positive brightness.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.8f, slider.getHeight() / 2f);
        assertTrue(activity.preset.brightness.value > 0);
        int after = red(activity.filteredBitmap, 50, 50);
        assertTrue(after > before + 20);
        // The brightness change leaves the cropped size in place.
        assertEquals(100, activity.filteredBitmap.getWidth());

        // The provider must be registered before save, since saving inserts a row and writes
        // through it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.btn_save).performClick();
        // Saving finishes the activity and returns the new uri as its result.
        assertTrue(activity.isFinishing());
        Uri saved = shadowOf(activity).getResultIntent().getData();
        assertEquals("Pictures/PicaStudio", Images.values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap written;
        // Reads back through the provider's openFile, which is the same cache file the save wrote.
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            written = BitmapFactory.decodeStream(in);
        }
        assertEquals(100, written.getWidth());
        assertEquals(100, written.getHeight());
        // A difference under 8 allows small changes between the on-screen pixel and the written
        // one.
        assertTrue(Math.abs(red(written, 50, 50) - after) < 8);
    }

    @Test
    public void exposureBrightensAndDarkensThePhoto() throws Exception {
        FilterShowActivity activity = open();
        int before = red(activity.filteredBitmap, 100, 50);
        press(((EffectPanelFragment) tab(activity, 3)).items, activity.getString(R.string.exposure));
        SeekBar slider = activity.findViewById(R.id.primarySeekBar);
        slider.setProgress(160);
        // Exposure equals progress minus 100, so 160 gives 60 and 40 gives -60.
        assertEquals(60, activity.preset.exposure.value);
        assertTrue(red(activity.filteredBitmap, 100, 50) > before + 20);
        // Brightening leaves alpha at 255.
        assertEquals(255, Color.alpha(activity.filteredBitmap.getPixel(100, 50)));
        slider.setProgress(40);
        assertTrue(red(activity.filteredBitmap, 100, 50) < before - 20);
        slider.setProgress(100);
        // Progress 100 is neutral and restores the original red exactly.
        assertEquals(before, red(activity.filteredBitmap, 100, 50));
    }

    @Test
    public void theSaturationSliderFollowsTheModelItIsGiven() throws Exception {
        FilterShowActivity activity = open();
        SaturationPanel panel = new SaturationPanel();
        // The panel is first built on the activity's own saturation model.
        panel.createView(new android.widget.LinearLayout(activity), activity.preset.saturation, activity);
        ImagePreset other = new ImagePreset();
        other.saturation.setValue(50);
        panel.setModel(other.saturation);
        // After setModel, the view reflects the other model, where saturation 50 shows as 0.75 in
        // hsv[3], not the model it was built with.
        assertEquals(0.75f, panel.saturationView.hsv[3], 1e-4f);
    }

    @Test
    public void theTinyPlanetEditorWrapsThePhotoAndTurnsItByTouch() throws Exception {
        FilterShowActivity activity = open();
        press(((EffectPanelFragment) tab(activity, 3)).items, activity.getString(R.string.tiny_planet));
        layout(activity);
        TinyPlanetEditor editor = (TinyPlanetEditor) activity.getSupportFragmentManager().findFragmentByTag("CategoryPanel");
        // The 200x100 photo becomes a 100x100 disc around its bottom row; the corners stay empty.
        assertEquals(100, activity.filteredBitmap.getWidth());
        assertEquals(100, activity.filteredBitmap.getHeight());
        // A corner pixel outside the disc has alpha 0.
        assertEquals(0, Color.alpha(activity.filteredBitmap.getPixel(3, 3)));
        // The seek bar sets the radius: the disc grows into the corners.
        touch(editor.seekBar, MotionEvent.ACTION_DOWN, editor.seekBar.getWidth() * 0.9f, editor.seekBar.getHeight() / 2f);
        // Touching at 90% of the seek bar's width sets a radius above 200.
        assertTrue(activity.preset.tinyPlanet.radius > 200);
        assertEquals(255, Color.alpha(activity.filteredBitmap.getPixel(3, 3)));
        // A drag around the view's centre turns the planet.
        View planet = editor.imageView;
        int before = activity.filteredBitmap.getPixel(80, 50);
        // The drag goes from 50 pixels right of the centre to 50 pixels below it, a quarter turn.
        float cx = planet.getWidth() / 2f;
        float cy = planet.getHeight() / 2f;
        touch(planet, MotionEvent.ACTION_DOWN, cx + 50, cy);
        touch(planet, MotionEvent.ACTION_MOVE, cx, cy + 50);
        touch(planet, MotionEvent.ACTION_UP, cx, cy + 50);
        // That quarter turn is stored as a rotation of -π/2, within 0.01.
        assertEquals(-Math.PI / 2, activity.preset.tinyPlanet.rotation, 0.01);
        // The pixel at (80, 50) changes its red value by more than 10, so the rendered planet
        // turned.
        assertTrue(Math.abs(red(activity.filteredBitmap, 80, 50) - Color.red(before)) > 10);
        HomeScreenTest.screenshot(activity, "editor-tiny-planet.png");
    }

    @Test
    public void theGraduatedEditorFadesItsChangeDownThePhoto() throws Exception {
        FilterShowActivity activity = open();
        // Rows 2 and 97 of column 100 start equal, because the ramp varies only along x.
        int top = red(activity.filteredBitmap, 100, 2);
        int bottom = red(activity.filteredBitmap, 100, 97);
        press(((EffectPanelFragment) tab(activity, 3)).items, activity.getString(R.string.grad));
        layout(activity);
        GradEditor editor = (GradEditor) activity.getSupportFragmentManager().findFragmentByTag("CategoryPanel");
        editor.bars[2].setProgress(180);
        // The bar's progress minus 100 gives the brightness: 180 becomes 80.
        assertEquals(80, activity.preset.grad.selected.brightness);
        assertTrue(red(activity.filteredBitmap, 100, 2) > top + 60);
        // The top row brightens by more than 60 while the bottom row changes by less than 10, so
        // the effect fades down the image.
        assertTrue(red(activity.filteredBitmap, 100, 97) < bottom + 10);
    }

    /** MediaStore's images table: one file in the cache (the editors' saves use it); a query finds no row. */
    public static class Images extends ContentProvider {
        /**
         * Static, so a test can read it after the activity saves; each insert replaces the
         * previous value.
         */
        public static ContentValues values;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            values = v;
            // Every insert returns the same row uri, whatever values it was given.
            return Uri.parse("content://media/external/images/media/1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every uri opens the one cache file named saved, using the mode string parsed into
            // flags.
            File file = new File(getContext().getCacheDir(), "saved");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // A cursor with the requested columns and no rows.
            return new MatrixCursor(p);
        }

        @Override
        public String getType(Uri uri) {
            // The MIME type comes from the values of the last insert.
            return values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Nothing is ever deleted; 0 rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            // Updates change nothing; 0 rows are reported.
            return 0;
        }
    }
}
