package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraScreenTest;
import com.id.photo.effect.filters.tiktok.trending.mapping.InlineGLSurfaceView;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;
import com.mobeta.android.dslv.DragSortListView;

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

    @Test
    public void movedAndDeletedHashTagsAreSavedInThatOrder() {
        HashTagManager.saveDefaults(RuntimeEnvironment.getApplication());
        new CameraScreenTest().setUp();
        CameraActivity camera = CameraScreenTest.startCamera(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
        camera.findViewById(R.id.rlt_cam_sticker).performClick();
        camera.findViewById(R.id.btn_hashtag_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HashTagListFragment fragment = (HashTagListFragment) camera.getSupportFragmentManager()
                .findFragmentByTag("HashTagListFragment");
        DragSortListView list = fragment.getListView();
        list.layout(0, 0, 720, 1280);

        list.moveItem(0, 2);   // #selfie goes to the end: #love #happy #selfie
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).findViewById(R.id.click_remove).performClick();   // delete #happy
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        fragment.getView().findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<HashTagManager.HashTag> saved = AppSettings.getHashTags(camera);
        assertEquals(2, saved.size());
        assertEquals("#love", saved.get(0).mText);
        assertEquals("#selfie", saved.get(1).mText);
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("HashTagListFragment"));
    }
}
