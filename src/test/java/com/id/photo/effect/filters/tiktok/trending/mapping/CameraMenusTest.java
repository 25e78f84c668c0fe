/*
 * Drives the camera screen's mask, hashtag and screen-layout menus through real view clicks. It
 * checks what each choice does to the GL renderer's filter list, face overlay and release queue,
 * to the face-detection processor, and to the stored preferences. Each test starts from setUp,
 * which reuses CameraScreenTest's setup and opens the camera from the home screen. Masks and
 * hashtags are both stored under pref_mask_index. Two tests restart the activity to check that the
 * stored choice is selected and drawn again.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;
import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.screenlayout.ScreenLayoutMenu;
import app.sticker2.StickerCatalog;
import glfilter.FaceOverlayFilter;
import glfilter.GlFilter;
import glfilter.GridFilterGroup;
import id.photo.effect.tiktok.R;
import preview.PreviewCallbackProcessor;

/**
 * The camera's menus on the camera screen opened from home: masks, hashtags and screen layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InlineGLSurfaceView.class)
public class CameraMenusTest {
    /**
     * Opened afresh before every test; ui caches its photo module's UI, which most assertions
     * read.
     */
    private CameraActivity camera;
    private PhotoUI ui;

    @Before
    public void setUp() {
        // Runs CameraScreenTest's setUp on a throwaway instance, because openCamera needs the
        // shadow camera, permissions, GL version and bound save service it sets up.
        new CameraScreenTest().setUp();
        camera = CameraScreenTest.openCamera();
        ui = camera.photoModule.photoUI;
    }

    /** Opens the mask menu of a camera (the screen is started anew when it is another one). */
    private static MaskSubMenu openMasks(CameraActivity camera) {
        camera.findViewById(R.id.rlt_cam_sticker).performClick();
        // Runs what the click posted to the main looper before the sticker manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        return camera.photoModule.photoUI.stickerManager;
    }

    private static CameraActivity restart() {
        // A plain intent, not the home-screen path; default SharedPreferences written earlier in
        // the test are still there, which the restart checks rely on.
        return CameraScreenTest.startCamera(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
    }

    @Test
    public void pickedMaskDetectsFacesUntilNoneIsPicked() throws Exception {
        MaskSubMenu menu = openMasks(camera);
        GLPreviewRenderer renderer = ui.glRenderer.renderer;
        // Kept so the end of the test can check that the filter list holds only this filter again.
        GlFilter cameraFilter = renderer.filters.get(0);
        ((MaskAdapter.ViewHolder) menu.maskList.findViewHolderForAdapterPosition(1)).menuView.performClick();

        // Picking position 1 must create a face overlay and start the processor's detector thread;
        // position 0, clicked later, removes them.
        FaceOverlayFilter overlay = renderer.faceOverlay;
        assertNotNull(overlay);
        PreviewCallbackProcessor processor = ui.previewProcessor;
        assertTrue(processor.running);
        assertTrue(processor.detectorThread.isAlive());

        // the detector's result comes back through the processor; a new face is taken on its 2nd sight
        J_FaceDetectorInfo face = new J_FaceDetectorInfo();
        face.numDetectedFaces = 1;
        face.previewWidth = 480;
        face.previewHeight = 640;
        face.eyeLeft[0].set(200, 300);
        processor.onFaceDetected(face);
        // The same info object is passed twice; only the second call changes the overlay's face
        // count and preview size.
        assertEquals(0, overlay.faceInfo.numDetectedFaces);
        processor.onFaceDetected(face);
        assertEquals(1, overlay.faceInfo.numDetectedFaces);
        assertEquals(480, overlay.faceInfo.previewWidth);

        // Held here because deselecting clears processor.detectorThread, and the join at the end
        // still needs the thread.
        Thread detector = processor.detectorThread;
        ((MaskAdapter.ViewHolder) menu.maskList.findViewHolderForAdapterPosition(0)).menuView.performClick();
        assertNull(renderer.faceOverlay);
        // The removed overlay is not dropped outright but appended to releaseQueue, so it is the
        // queue's last entry.
        assertSame(overlay, renderer.releaseQueue.get(renderer.releaseQueue.size() - 1));
        assertFalse(processor.running);
        assertNull(processor.detectorThread);
        // the camera filter stays on the preview
        assertEquals(java.util.Arrays.asList(cameraFilter), renderer.filters);
        // Waits up to one second for the detector thread to end now that running is false.
        detector.join(1000);
        assertFalse(detector.isAlive());
    }

    @Test
    public void switchingMasksQueuesTheOldOverlayForRelease() {
        MaskSubMenu menu = openMasks(camera);
        GLPreviewRenderer renderer = ui.glRenderer.renderer;
        ((MaskAdapter.ViewHolder) menu.maskList.findViewHolderForAdapterPosition(1)).menuView.performClick();
        FaceOverlayFilter first = renderer.faceOverlay;
        ((MaskAdapter.ViewHolder) menu.maskList.findViewHolderForAdapterPosition(2)).menuView.performClick();
        // Picking a second mask gives a new overlay, and the first must be waiting in the release
        // queue.
        assertNotNull(renderer.faceOverlay);
        assertTrue(renderer.releaseQueue.contains(first));
    }

    @Test
    public void twoByTwoMultiFilterLayoutPutsFourChainsIntoTheGrid() {
        // Multi-capture opens the screen-layout submenu; the multi-filter tab picks which item
        // list it shows.
        camera.findViewById(R.id.btn_multicapture).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.submenu_screenlayout).getVisibility());
        camera.findViewById(R.id.tab_multifilter).performClick();
        ScreenLayoutMenu menu = ui.screenLayoutMenu;
        // Looks up style id 111 in multiFilterItems and returns its cell index; this style is
        // expected to give a 2 by 2 grid.
        int cell = menu.findStyleIndex(ScreenLayoutMenu.multiFilterItems, 111);
        ImageMenuView item = menu.multiFilterMenu.getMenuViewAt(cell);
        item.performClick();

        PreviewController preview = ui.glRenderer;
        GridFilterGroup grid = preview.gridFilterGroup;
        assertEquals(2, grid.gridColumns);
        assertEquals(2, grid.gridRows);
        assertEquals(4, grid.filters.size());
        // The grid group becomes the renderer's only filter and holds the four chains itself.
        assertEquals(1, preview.renderer.filters.size());
        assertSame(grid, preview.renderer.filters.get(0));
        assertTrue(preview.multiFilterActive);
    }

    @Test
    public void tappedHashtagIsDrawnSavedAndSelectedAgainAfterARestart() {
        MaskSubMenu menu = openMasks(camera);
        camera.findViewById(R.id.tab_hashtag).performClick();
        assertEquals(View.VISIBLE, menu.hashTagMenu.getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.hashtag_setting_new_indicator).getVisibility());
        // Three tags are expected and the new-item indicator hidden; child 1 is the one tapped.
        assertEquals(3, menu.hashTagMenu.containerView.getChildCount());
        ImageMenuView tag = (ImageMenuView) menu.hashTagMenu.containerView.getChildAt(1);
        tag.performClick();
        assertNotNull(ui.glRenderer.renderer.faceOverlay);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(camera);
        // The tag id goes under the same key the masks use, which is what restart() reads back.
        assertEquals(tag.getItem().id, prefs.getInt("pref_mask_index", 0));

        // The new activity must rebuild the tag's selection, the visible hashtag menu and the
        // overlay from the stored id alone.
        CameraActivity again = restart();
        MaskSubMenu restored = openMasks(again);
        assertEquals(tag.getItem().id, restored.hashTagMenu.getSelectedItem().id);
        assertEquals(View.VISIBLE, restored.hashTagMenu.getVisibility());
        assertNotNull(again.photoModule.photoUI.glRenderer.renderer.faceOverlay);
        assertEquals(View.GONE, again.findViewById(R.id.hashtag_setting_new_indicator).getVisibility());
    }

    @Test
    public void maskPickedAfterAHashtagClearsTheHashtagSelection() {
        MaskSubMenu menu = openMasks(camera);
        camera.findViewById(R.id.tab_hashtag).performClick();
        ImageMenuView tag = (ImageMenuView) menu.hashTagMenu.containerView.getChildAt(1);
        tag.performClick();
        assertEquals(View.VISIBLE, tag.findViewById(R.id.imv_menu_selected).getVisibility());

        camera.findViewById(R.id.tab_mask).performClick();
        ((MaskAdapter.ViewHolder) menu.maskList.findViewHolderForAdapterPosition(1)).menuView.performClick();
        // Mask and hashtag share one selection, so picking mask 1 must clear the tag's selected
        // state, its check mark and the menu's selected item.
        assertFalse(tag.isSelected());
        assertEquals(View.GONE, tag.findViewById(R.id.imv_menu_selected).getVisibility());
        assertNull(menu.hashTagMenu.getSelectedItem());
    }

    @Test
    public void savedTagDeletedSinceSelectsNone() {
        // An id the catalog is expected not to hold; opening the menu must fall back to id 0 and
        // draw no overlay.
        PreferenceManager.getDefaultSharedPreferences(camera).edit().putInt("pref_mask_index", 19999).commit();
        MaskSubMenu menu = openMasks(camera);
        assertEquals(0, menu.currentMaskId);
        assertNull(ui.glRenderer.renderer.faceOverlay);
    }

    @Test
    public void threeByOneMaskSamplesItsIconsCellAndIsSelectedAgainAfterARestart() {
        MaskSubMenu menu = openMasks(camera);
        // Maps mask id 109 to its list position, used both to click it and to check the restored
        // selectedIndex.
        int index = menu.findItemPosition(menu.maskItems, 109);
        ((MaskAdapter.ViewHolder) menu.maskList.findViewHolderForAdapterPosition(index)).menuView.performClick();
        FaceOverlayFilter overlay = ui.glRenderer.renderer.faceOverlay;
        // Recomputes the matrix before reading it; entries 0 and 5 are the diagonal scale entries
        // of a 4x4 matrix.
        overlay.updateTextureMatrix();
        StickerCatalog.StickerItem mask = menu.maskItems[index];
        Bitmap sheet = mask.loadBitmap(camera);
        Bitmap icon = mask.decodeSticker(camera, null);
        // Expected scale is icon size over sheet size: if the sheet is three icons wide and one
        // high, x is about 0.33 and y is 1, within 0.01.
        assertEquals((float) icon.getWidth() / sheet.getWidth(), overlay.maskFilter.texMatrix[0], 0.01f);
        assertEquals((float) icon.getHeight() / sheet.getHeight(), overlay.maskFilter.texMatrix[5], 0.01f);

        MaskSubMenu restored = openMasks(restart());
        assertEquals(index, restored.maskAdapter.selectedIndex);
        assertEquals(109, restored.currentMaskId);
        // The restarted overlay must split the sheet into three columns again.
        assertEquals(3, restored.renderer.renderer.faceOverlay.gridColumns);
    }
}
