/*
 * Exercises the camera's watermark menu and its D-Day stamps. openMenu builds a bare view tree and
 * a WatermarkOverlay, and addStamp and delete drive the add and remove dialogs. The tests check
 * the stored stamps, the grid cells, the selected position with its saved preference, and the
 * overlay bitmap. Stamps persist through TimeStampManager, so counts are taken relative to what is
 * already stored.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.id.photo.effect.filters.tiktok.trending.mapping.ads.active.TimeStampManager;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.TimeSelectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;

import id.photo.effect.tiktok.R;
import watermark.WatermarkOverlay;

/**
 * NATIVE graphics makes Robolectric draw real pixels into bitmaps, which hasInk needs in order to
 * find drawn text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkMenuTest {

    /**
     * Returns true at the first pixel with a non-zero alpha byte, and false for a fully
     * transparent bitmap. The unsigned shift turns 0xff000000 into 255 rather than a negative
     * value.
     */
    private static boolean hasInk(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if ((bitmap.getPixel(x, y) >>> 24) != 0) return true;
        return false;
    }

    @Test
    public void dDayLabelWithAPercentSignIsDrawnAsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The colour passed below is opaque black, so any glyph drawn shows up as ink even though
        // the label contains a percent sign.
        TimeStampManager.TimeStamp stamp = new TimeStampManager.TimeStamp("50% off", "2020-01-01", false);
        assertTrue(hasInk(stamp.renderBitmap(activity, new Date(), 0xff000000)));
    }

    /**
     * These are set by openMenu and read afterwards, so openMenu must run first.
     */
    private Activity activity;
    private WatermarkOverlay overlay;

    /** The camera's watermark menu on a bare screen. */
    private WatermarkMenu openMenu() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout panel = new FrameLayout(activity);
        panel.setId(R.id.ll_cam_watermark);
        View button = new View(activity);
        button.setId(R.id.btn_time_selection);
        panel.addView(button);
        root.addView(panel);
        activity.setContentView(root);
        TimeTickReceiver ticks = new TimeTickReceiver(activity);
        overlay = new WatermarkOverlay(activity, ticks);
        // The same TimeTickReceiver goes to both the overlay and the menu.
        return new WatermarkMenu(activity, root, overlay, ticks);
    }

    private static void addStamp(WatermarkMenu menu, String text) {
        // timeSelectionView must already exist, so callers click menu.button before adding a
        // stamp.
        menu.timeSelectionView.findViewById(R.id.btn_add_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.time_stamp_title)).setText(text);
        ((Button) dialog.findViewById(R.id.dialog_ok)).performClick();
    }

    @Test
    public void dDayAddedInTheDialogIsListedAndShowsItsText() {
        WatermarkMenu menu = openMenu();
        // Counted first because stamps are stored; the new one is expected to be appended at index
        // before.
        int before = TimeStampManager.getAllStamps(activity).size();

        menu.button.performClick();
        addStamp(menu, "Trip");

        ArrayList<TimeStampManager.TimeStamp> stamps = TimeStampManager.getAllStamps(activity);
        assertEquals(before + 1, stamps.size());
        TimeStampManager.TimeStamp added = stamps.get(before);
        assertEquals("Trip", added.text);
        assertTrue(added.isDDay());

        // the new cell (after the "none" cell) shows the stamp's rendered text
        GridView grid = menu.timeSelectionView.findViewById(R.id.time_selection_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // Grid positions are one more than the stamp index. With before = 3, the stamp sits at
        // index 3 and in cell 4.
        View cell = grid.getAdapter().getView(before + 1, null, grid);
        ImageView image = cell.findViewById(R.id.time_selection_cell_image);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertTrue(hasInk(bitmap));

        // choosing it puts it on the camera as the watermark, redrawn on each minute tick
        grid.performItemClick(cell, before + 1, before + 1);
        assertTrue(overlay.enabled);
        assertEquals("Trip", overlay.getTimeStamp().text);
        // Held so the tick can be checked to produce a new Bitmap object rather than reuse this
        // one.
        Bitmap first = overlay.bitmap;
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling delivers the tick broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(overlay.bitmap);
        assertTrue(first != overlay.bitmap);
    }

    /** Deletes the D-Day at a grid position in remove mode. */
    private static void delete(TimeSelectionView view, int position) {
        // Remove mode must be on for the click to ask for deletion. The positive button confirms
        // it, and idling runs what the confirmation posted.
        view.removeToggle.setChecked(true);
        view.timeList.performItemClick(null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectionFollowsItsDDayWhenAnEarlierOneIsDeleted() {
        WatermarkMenu menu = openMenu();
        menu.button.performClick();
        TimeSelectionView view = menu.timeSelectionView;
        // Trip's grid position once added is the stamp count + 1, counting the none cell. Home
        // lands at trip + 1 and, as the last one added, is selected.
        int trip = TimeStampManager.getAllStamps(activity).size() + 1;
        addStamp(menu, "Trip");
        addStamp(menu, "Home");
        assertEquals(trip + 1, view.getPosition());

        delete(view, trip);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Example: with no stored stamps, trip is 1 and Home is 2. Deleting Trip moves Home to 1,
        // and both the view and the saved preference follow it there.
        assertEquals(trip, view.getPosition());
        assertEquals(trip, prefs.getInt("app_pref_time_stamp_selected", -1));
        assertEquals("Home", overlay.getTimeStamp().text);

        // deleting the selected one selects none and stores none
        delete(view, trip);
        assertEquals(0, view.getPosition());
        assertEquals(0, prefs.getInt("app_pref_time_stamp_selected", -1));
    }

    @Test
    public void recycledCellsShowTheBadgeAndDimmingOfTheirOwnEntry() {
        WatermarkMenu menu = openMenu();
        menu.button.performClick();
        TimeSelectionView view = menu.timeSelectionView;
        int trip = TimeStampManager.getAllStamps(activity).size() + 1;
        addStamp(menu, "Trip");
        view.removeToggle.setChecked(true);

        View cell = view.adapter.getView(trip, null, view.timeList);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.time_selection_cell_delete).getVisibility());
        // the D-Day's cell scrolled out and reused for a built-in stamp, then the other way round
        view.adapter.getView(1, cell, view.timeList);
        assertEquals(View.GONE, cell.findViewById(R.id.time_selection_cell_delete).getVisibility());
        assertEquals(0.4f, cell.getAlpha(), 0.01f);
        view.adapter.getView(trip, cell, view.timeList);
        assertEquals(1f, cell.getAlpha(), 0.01f);
    }
}
