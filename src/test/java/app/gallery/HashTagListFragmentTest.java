/*
 * Robolectric tests of the hashtag list fragment, reached from the camera screen's sticker menu.
 * setUp stores the default tags, runs the camera screen test's own setup and starts a fresh camera
 * activity, with a shadow for the GL surface view. openList clicks through to the list and returns
 * the fragment by its tag. The tests reorder, delete and edit rows, then check what
 * AppSettings.getHashTags reads back; one test also checks the camera's tag strip after the
 * sticker menu is reopened.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraScreenTest;
import com.id.photo.effect.filters.tiktok.trending.mapping.InlineGLSurfaceView;
import com.id.photo.effect.filters.tiktok.trending.mapping.MaskSubMenu;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;
import com.mobeta.android.dslv.DragSortListView;

import app.sticker2.StickerCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import id.photo.effect.tiktok.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InlineGLSurfaceView.class)
public class HashTagListFragmentTest {

    /**
     * Camera activity started anew in setUp for each test.
     */
    private CameraActivity camera;

    private HashTagListFragment openList() {
        // The sticker button opens the sticker menu, which holds the hashtag settings button, so
        // the two clicks must come in this order.
        camera.findViewById(R.id.rlt_cam_sticker).performClick();
        camera.findViewById(R.id.btn_hashtag_setting).performClick();
        // Idling commits the fragment transaction, so the tag lookup can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (HashTagListFragment) camera.getSupportFragmentManager().findFragmentByTag("HashTagListFragment");
    }

    @Before
    public void setUp() {
        // This stores the three default tags, in the order #selfie, #love, #happy, as the move
        // below shows.
        HashTagManager.saveDefaults(RuntimeEnvironment.getApplication());
        // The camera screen test's own setup prepares the environment before the camera activity
        // starts.
        new CameraScreenTest().setUp();
        camera = CameraScreenTest.startCamera(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
    }

    @Test
    public void movedAndDeletedHashTagsAreSavedInThatOrder() {
        HashTagListFragment fragment = openList();
        DragSortListView list = fragment.getListView();
        // The list needs a size before it creates child rows to move or click.
        list.layout(0, 0, 720, 1280);

        list.moveItem(0, 2);   // #selfie goes to the end: #love #happy #selfie
        shadowOf(Looper.getMainLooper()).idle();
        // After the move the list is measured and laid out again, so getChildAt reflects the new
        // order and child 1 is #happy.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).findViewById(R.id.click_remove).performClick();   // delete #happy
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing the main clock by one second lets work that the delete posted with a delay
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Pressing back closes the fragment, as the last assertion checks; the stored list is read
        // only afterwards.
        fragment.getView().findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<HashTagManager.HashTag> saved = AppSettings.getHashTags(camera);
        // Three defaults minus #happy leave two tags, kept in the moved order.
        assertEquals(2, saved.size());
        assertEquals("#love", saved.get(0).mText);
        assertEquals("#selfie", saved.get(1).mText);
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("HashTagListFragment"));
    }

    @Test
    public void editedTagIsShownStoredAndDrawnByTheCameraStrip() {
        HashTagListFragment fragment = openList();
        ListView list = fragment.getListView();
        list.layout(0, 0, 720, 1280);
        // One second of main-thread time passes before the rows are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the default order, child 1 is #love.
        list.getChildAt(1).findViewById(R.id.click_edit).performClick();   // #love
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom view is the EditText that holds the tag text.
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("#love", edit.getText().toString());
        edit.setText("#sunny");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals("#sunny", ((TextView) list.getChildAt(1).findViewById(R.id.hashtag_item_text)).getText().toString());
        // The edit is stored at the same index, 1, that it has in the list.
        assertEquals("#sunny", AppSettings.getHashTags(camera).get(1).mText);

        list.getChildAt(1).findViewById(R.id.click_edit).performClick();   // an empty text keeps it
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the empty entry, the stored tag is still the previous text.
        assertEquals("#sunny", AppSettings.getHashTags(camera).get(1).mText);

        fragment.getView().findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker menu of the camera's photo UI owns the hashtag strip checked below.
        MaskSubMenu menu = camera.photoModule.photoUI.stickerManager;
        // Closing the sticker menu and opening it again makes the strip show the tags stored after
        // the edit.
        menu.getSubMenuView().findViewById(R.id.btn_submenu_close).performClick();
        camera.findViewById(R.id.rlt_cam_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the strip corresponds to index 1 of the stored list, the tag edited to
        // #sunny.
        ImageMenuView tag = (ImageMenuView) menu.hashTagMenu.containerView.getChildAt(1);
        assertEquals("#sunny", ((StickerCatalog.TextStickerItem) tag.getItem()).tag.mText);
    }
}
