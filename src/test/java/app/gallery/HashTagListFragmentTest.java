package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.video.VideoCallback;
import id.photo.effect.tiktok.R;

@RunWith(RobolectricTestRunner.class)
public class HashTagListFragmentTest {

    public static class Host extends FragmentActivity implements VideoCallback {
        Fragment closed;

        @Override
        public void attach(Fragment fragment) {
            closed = fragment;
        }

        @Override
        public boolean accept(Uri uri, Uri otherUri, int value) {
            return false;
        }
    }

    @Test
    public void movedAndDeletedHashTagsAreSavedInThatOrder() {
        HashTagManager.saveDefaults(RuntimeEnvironment.getApplication());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HashTagListFragment fragment = new HashTagListFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "HashTagListFragment").commitNow();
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

        ArrayList<HashTagManager.HashTag> saved = AppSettings.getHashTags(host);
        assertEquals(2, saved.size());
        assertEquals("#love", saved.get(0).mText);
        assertEquals("#selfie", saved.get(1).mText);
        assertSame(fragment, host.closed);
    }
}
