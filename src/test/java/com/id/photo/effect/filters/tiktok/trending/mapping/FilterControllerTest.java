/*
 * Drives the camera screen's filter panel. setUp saves a camera filter, starts CameraActivity
 * through CameraScreenTest, opens the panel and lays the window out at 1080x1920 so the
 * RecyclerView binds its rows. The tests tap, long-press or reload items, then check that three
 * places agree: the PreviewController's filter id and intensity, the renderer's filter list, and
 * what AppSettings kept in shared preferences. The InlineGLSurfaceView shadow runs events queued
 * for the GL thread immediately, so renderer state can be asserted right after a click.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.live.face.features.glrenderer.PreviewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.screenlayout.FilterGroup;
import id.photo.effect.tiktok.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InlineGLSurfaceView.class)
public class FilterControllerTest {
    private Activity activity;
    private PreviewController preview;
    private FilterController panel;
    /**
     * The id at index 5 of FilterGroup.options; the first test expects the preview to show it as
     * soon as the camera starts.
     */
    private int savedFilter = FilterGroup.options[5].id;

    @Before
    public void setUp() {
        // Reuses CameraScreenTest's own setup before this test's camera is started.
        new CameraScreenTest().setUp();
        // Saved before the activity is built, so the camera can read it while starting.
        AppSettings.saveCameraFilter(RuntimeEnvironment.getApplication(), savedFilter);
        CameraActivity camera = CameraScreenTest.startCamera(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
        activity = camera;
        preview = camera.photoModule.photoUI.glRenderer;
        panel = camera.photoModule.photoUI.filterManager;
        // The filter panel is opened before layout, so its list gets measured and its rows get
        // bound.
        activity.findViewById(R.id.rlt_cam_filter).performClick();
        layout();
    }

    @Test
    public void savedCameraFilterIsRenderedWhenTheCameraStarts() {
        assertEquals(savedFilter, preview.filterId);
        // Exactly one renderer filter: the saved filter replaces the default rather than being
        // added next to it.
        assertEquals(1, preview.renderer.filters.size());
    }

    private void layout() {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 exact size gives every test the same set of visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Idling the main looper runs posted work such as adapter binding, so view holders exist
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; callers
        // only ask for low positions, which are visible at this size.
        RecyclerView.ViewHolder holder = panel.filterList.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.layout_item);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void filterLabelsTakeTheirDimensionSizeOnADenseScreen() {
        TextView label = panel.filterList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_label);
        // On the xxhdpi qualifier, the label's pixel size must equal the dimension resolved for
        // that density, within 0.01.
        assertEquals(activity.getResources().getDimension(R.dimen.filter_camera_label_size), label.getTextSize(), 0.01f);
    }

    @Test
    public void tappedFilterIsRenderedAndSavedWithItsStrength() {
        // Read before the click, so the id asserted below is the one the adapter held at position
        // 3.
        FilterGroup.FilterOption option = panel.filterAdapter.options[3];
        row(3).performClick();
        assertEquals(option.id, preview.filterId);
        assertEquals(1, preview.renderer.filters.size());
        // The choice is stored as a string, under the key app_pref_camera_filter_key.
        assertEquals(Integer.toString(option.id), PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("app_pref_camera_filter_key", null));

        // the strength slider sets the renderer intensity and is kept for this filter
        SeekBar strength = activity.findViewById(R.id.seekbar_filter);
        // setProgress alone is not treated as the end of a drag, so onStopTrackingTouch is called
        // next to apply it.
        strength.setProgress(30);
        panel.seekBarListener.onStopTrackingTouch(strength);
        // Progress 30 becomes intensity 0.3.
        assertEquals(0.3f, preview.intensity, 1e-4f);
        assertEquals(0.3f, AppSettings.getFilterValue(activity, option.id), 1e-4f);

        row(4).performClick();
        // Row 4 has no strength saved for it, so the slider shows 50.
        assertEquals(50, strength.getProgress());
        row(3).performClick();
        // Going back to row 3 restores its saved 30 and applies 0.3 again, so strength is kept per
        // filter id.
        assertEquals(30, strength.getProgress());
        assertEquals(0.3f, preview.intensity, 1e-4f);
    }

    @Test
    public void longPressedFilterShowsInTheFavouriteTab() {
        FilterGroup.FilterOption option = panel.filterAdapter.options[2];
        // A long press adds the option to the saved favourites list.
        row(2).performLongClick();
        ArrayList<Integer> favorites = AppSettings.getFavoriteFilters(activity);
        assertEquals(option.id, (int) favorites.get(0));

        activity.findViewById(R.id.cl_favorite).performClick();
        layout();
        // The favourite tab replaces the adapter's options with exactly the saved favourites.
        assertEquals(favorites.size(), panel.filterAdapter.options.length);
        assertEquals(option.id, panel.filterAdapter.options[0].id);
        assertEquals(View.VISIBLE, panel.filterList.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.imv_favorite).getVisibility());
        // The favourite tab's title is the first entry in the title strip.
        assertEquals("Favorite", panel.titleAdapter.titles.get(0));
    }

    @Test
    public void savedFavouritesAreMarkedByIdNotByPosition() {
        // A single favourite, the id at options[7], saved before the panel reloads.
        ArrayList<Integer> favorites = new ArrayList<>(Arrays.asList(FilterGroup.options[7].id));
        AppSettings.saveFavoriteFilters(activity, favorites);
        // loadItems(false) rebuilds the items from preferences; the flag lands on visibleItems[7]
        // because saved ids are matched against each option's id.
        panel.loadItems(false);
        assertTrue(panel.visibleItems[7].favorite);
    }

    @Test
    public void newBadgeOnTheStripIsClearedOnceTapped() {
        FilterGroup.FilterOption option = FilterGroup.options[2];
        // Marks the option as new before the strip is built, so the badge starts out visible.
        AppSettings.saveNewFilters(activity, new ArrayList<>(Arrays.asList(option.id)));
        panel.buildFavoriteItems();
        // Looks up the strip's view for this option; the true argument is passed through
        // unchanged.
        ImageMenuView item = panel.subMenu.findItemView(option, true);
        assertEquals(View.VISIBLE, item.newItemView.getVisibility());

        item.performClick();
        assertEquals(option.id, preview.filterId);
        // Tapping the item applies its filter, hides the badge, and removes the id from the saved
        // new list.
        assertEquals(View.GONE, item.newItemView.getVisibility());
        assertTrue(AppSettings.getNewFilters(activity).isEmpty());
    }
}
