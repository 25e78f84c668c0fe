/*
 * Drives the camera's mask picker, which has two tabs: a five-column grid of sticker masks and a
 * hashtag menu. Both tabs feed their picks into selectItem. selectItem swaps the GL renderer's
 * face overlay, saves the item id under pref_mask_index, starts or stops face detection through
 * the photo UI callback, and clears "new" markers. refreshMasks reloads hashtags when their stored
 * revision changes and restores the saved id; it is posted once the sub-menu opens. Ids fall into
 * ranges: 0 is no mask, 1 to 9999 are masks, 10000 and up are hashtags, and -1 redirects to the
 * none sticker.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.HashTagManager;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.SubMenuContainer;
import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;
import com.renlarex.jdk.jni.JFaceDetectorJNI;
import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;

import detect.FaceDetectorThread;
import menu.MenuItem2;
import glfilter.FaceOverlayFilter;
import preview.PreviewCallbackProcessor;
import app.gallery.HashTagListFragment;
import app.sticker2.StickerCatalog;
import app.submenu.MenuCallback;
import app.submenu.MessageBoxHost;
import submenu.SubMenuCallback;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

/**
 * The constructor sets this object as the adapter's listener, and starting detection sets it as
 * the media helper's listener, which is how onFaceDetected gets called.
 */
public class MaskSubMenu extends BaseFilterController implements MaskAdapter.MaskAdapterListener, FaceDetectorThread.Listener {

    public PreviewController renderer;

    public MaskAdapter maskAdapter;
    /**
     * Id of the last item that went through selectItem, and 0 before any pick.
     */
    public int currentMaskId = 0;
    public MessageBoxHost menuListener;
    public StickerCatalog.StickerItem[] maskItems;
    public ArrayList<Integer> newMaskIds;
    public FilterController filterController;
    public SubMenuCallback callback;
    public SubMenuContainer hashTagMenu;
    public RecyclerView maskList;
    public MenuItem2 selectedItem;

    /**
     * The hashtag revision last loaded; refreshMasks compares it with
     * AppSettings.getHashTagRevision to decide whether to rebuild the hashtag items.
     */
    public long lastSettingsTime = 0;

    /**
     * Null until the first refreshMasks, and that null is what makes the first refresh load
     * hashtags and pick the starting tab.
     */
    public StickerCatalog.TextStickerItem[] hashTagItems;
    /**
     * Ids of hashtags still marked new, or null when there are none; it is kept in step with
     * AppSettings.saveNewHashtags.
     */
    public ArrayList<Integer> newHashtagIds;

    public MaskSubMenu(Activity activity, View root, PreviewController renderer, FilterController filterController) {
        super(activity, root);
        this.renderer = renderer;
        this.filterController = filterController;

        maskItems = StickerCatalog.buildStickerList(activity);

        // Because the revision is read here, the first refreshMasks rebuilds hashtags only because
        // hashTagItems is null, not because of a revision change.
        lastSettingsTime = AppSettings.getHashTagRevision(this.activity);
        if (hashTagMenu == null) {
            hashTagMenu = (SubMenuContainer) this.activity.findViewById(R.id.hashtag_container);
            hashTagMenu.setImageMenuLayout(R.layout.gs_image_menu_mask);
            // a tapped hashtag is picked as a mask is
            hashTagMenu.setOnSubMenuChangedListener(new MenuCallback() {
                @Override
                public void onMenuItemSelected(ImageMenuView menu, MenuItem2 item, boolean manual) {
                    selectItem(menu, item, manual, -1);
                }

                @Override
                public void onMenuDismissed(ImageMenuView menu) {
                }
            });
        }
        if (maskAdapter == null) {
            maskAdapter = new MaskAdapter(maskItems);
            maskAdapter.listener = this;
            maskList = (RecyclerView) this.activity
                    .findViewById(R.id.rcv_mask_list_sticker);
            maskList.setLayoutManager(new GridLayoutManager(this.activity, 5));
            maskList.setAdapter(maskAdapter);

            // Mask ids still flagged new; selectItem removes each one on its first manual pick.
            newMaskIds = AppSettings.getNewMasks(this.activity);
        }

        View newTag = rootView.findViewById(R.id.hashtag_setting_new_indicator);
        if (newTag != null) {
            // A missing key reads as 2, so the indicator shows until showTab opens the hashtag tab
            // and stores 0.
            int number = PreferenceManager.getDefaultSharedPreferences(this.activity).getInt("pref_hashtag_setting_new_indi_key", 2);
            if (number > 0) {
                newTag.setVisibility(View.VISIBLE);
            }
        }

        // Both tabs share this one listener, and showTab tells them apart by view id.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(v.getId());
            }
        };
        rootView.findViewById(R.id.tab_mask).setOnClickListener(tabListener);
        rootView.findViewById(R.id.tab_hashtag).setOnClickListener(tabListener);

        setupCloseButton(rootView.findViewById(R.id.rlt_cam_sticker),
                getSubMenuView().findViewById(R.id.btn_submenu_close));

        // The hashtag list editor opens over the camera; CameraActivity.attach closes it.
        View hashTagSetting = rootView.findViewById(R.id.btn_hashtag_setting);
        if (hashTagSetting != null) {
            hashTagSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FragmentActivity) MaskSubMenu.this.activity).getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.gs_slide_in_up, R.anim.gs_slide_out_down)
                            .add(android.R.id.content, new HashTagListFragment(), "HashTagListFragment")
                            .commit();
                }
            });
        }
    }

    @Override
    public void onFaceDetected(J_FaceDetectorInfo faceInfo) {
        if (faceInfo != null) {
            // Results go into the renderer's current overlay, and with no overlay the detection is
            // dropped.
            FaceOverlayFilter overlay = renderer.renderer.faceOverlay;
            if (overlay != null) {
                // The overlay's lock is held while faceInfo and detectCount change.
                synchronized (overlay) {
                    J_FaceDetectorInfo current = overlay.faceInfo;
                    // a face appearing is only taken over on its second detection
                    if (current.numDetectedFaces == 0 && faceInfo.numDetectedFaces > 0) {
                        // Trace: the stored info has 0 faces and the new result has 1. The first
                        // call raises detectCount to 1 and copies nothing. A later such call
                        // raises it to 2, copies, and resets it to 0. detectCount is reset only on
                        // that copy, while any other change, such as losing the face, is copied at
                        // once.
                        if (++overlay.detectCount > 1) {
                            current.copyFrom(faceInfo);
                            overlay.detectCount = 0;
                        }
                    } else {
                        current.copyFrom(faceInfo);
                    }
                }
            }
        }
    }

    @Override
    public View getSubMenuView() {
        // Looked up in rootView on each call rather than cached.
        return rootView.findViewById(R.id.submenu_mask);
    }

    @Override
    public void setSubmenuVisible(boolean visible) {
        showSubmenu(visible);
        if (visible) {
            // Run once the opened grid is laid out: a hidden grid has no view holder for the saved
            // mask.
            maskList.post(new Runnable() {
                @Override
                public void run() {
                    refreshMasks();
                }
            });
        }
    }

    public void refreshMasks() {

        long thisTime = AppSettings.getHashTagRevision(activity);
        boolean hashtagChanged = thisTime != lastSettingsTime;
        boolean needLoad = hashTagItems == null;

        // Rebuilds the hashtag items on the first call, or when the stored revision differs from
        // the one last loaded.
        if (needLoad || hashtagChanged) {

            lastSettingsTime = thisTime;
            ArrayList<HashTagManager.HashTag> allHashtag = AppSettings.getHashTags(activity);
            //append HashTag Items
            int hashTagSize = allHashtag.size();
            int hashTagStartPosition = 0;
            int hashTagEndPosition = hashTagStartPosition + hashTagSize;
            StickerCatalog.TextStickerItem[] items = new StickerCatalog.TextStickerItem[hashTagSize];
            int hashTagIndex = 0;
            // hashTagStartPosition is 0, so i and hashTagIndex advance together over every hashtag
            // in stored order.
            for (int i = hashTagStartPosition; i < hashTagEndPosition; i++) {
                HashTagManager.HashTag hashTag = allHashtag.get(hashTagIndex);
                hashTag.checkValid();
                StickerCatalog.TextStickerItem hashTagItem = new StickerCatalog.TextStickerItem(hashTag);
                items[hashTagIndex] = hashTagItem;
                hashTagIndex++;
            }

            hashTagItems = items;
            hashTagMenu.setItems(items);

            newHashtagIds = AppSettings.getNewHashtags(activity);
            if (newHashtagIds == null || newHashtagIds.isEmpty()) {
                newHashtagIds = null;
            } else {
                //get hashtag has new items
                int result = hashTagMenu.showNewItems(newHashtagIds);
                // When showNewItems reports 0 or less, the stored list is erased as well, so later
                // rebuilds skip this marking until new ids are saved again.
                if (result <= 0) {
                    AppSettings.saveNewHashtags(activity, null);
                    newHashtagIds = null;
                }
            }
        }

        // The saved id picks a branch: 0 selects none, 1 to 9999 a mask, and 10000 and up a
        // hashtag. A negative value matches no branch and leaves the selection as it is.
        int lastIndex = PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_mask_index", 0);
        int lastTabId = R.id.tab_mask;
        if (lastIndex == 0) {
            selectNone();
        } else if (lastIndex > 0 && lastIndex < 10000) {
            int index = -1;
            // A linear search by id, so the grid position comes from the current item order, not
            // from the id itself.
            for (int i = 0, C = maskAdapter.items.length; i < C; i++) {
                StickerCatalog.StickerItem item = maskAdapter.items[i];
                if (item.id == lastIndex) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // This returns null when the row isn't laid out, and then none is selected instead
                // of the saved mask; setSubmenuVisible posts this method for that reason.
                MaskAdapter.ViewHolder vh = (MaskAdapter.ViewHolder) maskList.findViewHolderForAdapterPosition(index);
                if (vh != null) {
                    ImageMenuView entryView = vh.menuView;
                    selectItem(entryView, maskAdapter.items[index], false, index);
                } else {
                    selectNone();
                }
            } else {
                selectNone();
            }
        } else if (isHashTagId(lastIndex)) {
            //find hashtag item again
            lastTabId = R.id.tab_hashtag;
            int locate = findItemPosition(hashTagItems, lastIndex);
            // a saved tag deleted since selects none
            ImageMenuView menu = locate < 0 ? null : hashTagMenu.getMenuViewAt(locate);
            if (menu != null) {
                applySelection(hashTagMenu, menu);
            } else {
                selectNone();
            }
        }

        // The tab is chosen only on the first load, so later refreshes leave the current tab as it
        // is.
        if (needLoad) {
            showTab(lastTabId);
        }
    }

    public void selectItem(ImageMenuView entryView, MenuItem2 item, boolean clickManual, int index) {

        if (item == null) {
            return;
        }

        // -1 becomes a manual pick of the none sticker, and the rest of the method runs for that
        // item.
        if (item.id == -1) {
            selectItem(null, StickerCatalog.noneSticker, true, -1);

        } else {

            // A manual tap on an item already shown as selected does nothing, except for the id-0
            // item. entryView is read here only when the id isn't 0, so callers passing a null
            // view must pass an id-0 item.
            if (item.id != 0 && entryView.isSelected() && clickManual) {
                return;
            }

            // Sets the adapter's selected index and calls notifyItemChanged for both the old and the
            // new position.
            int previousIndex = maskAdapter.selectedIndex;
            // For hashtag picks index is -1, so this clears the grid selection and refreshes the
            // old row so its highlight goes.
            maskAdapter.selectedIndex = index;
            if (previousIndex >= 0) {
                maskAdapter.notifyItemChanged(previousIndex);
            }
            if (maskAdapter.selectedIndex >= 0) {
                maskAdapter.notifyItemChanged(maskAdapter.selectedIndex);
            }

            // The id-0 item clears the selection in both lists.
            if (item.id == 0) {
                hashTagMenu.clearSelection();
                int previousSelection = maskAdapter.selectedIndex;
                maskAdapter.selectedIndex = -1;
                if (previousSelection >= 0) {
                    maskAdapter.notifyItemChanged(previousSelection);
                }
                if (maskAdapter.selectedIndex >= 0) {
                    maskAdapter.notifyItemChanged(maskAdapter.selectedIndex);
                }
            }

            // Ids below 10000 are masks and drop the hashtag selection; hashtag ids drop the grid
            // selection instead.
            if (item.id < 10000) {
                hashTagMenu.clearSelection();
            } else {
                int previousSelection = maskAdapter.selectedIndex;
                maskAdapter.selectedIndex = -1;
                if (previousSelection >= 0) {
                    maskAdapter.notifyItemChanged(previousSelection);
                }
                if (maskAdapter.selectedIndex >= 0) {
                    maskAdapter.notifyItemChanged(maskAdapter.selectedIndex);
                }
            }

            // Every item reaching this point must be a StickerCatalog.StickerItem, or the cast
            // throws.
            StickerCatalog.StickerItem stickerItem = (StickerCatalog.StickerItem) item;
            Bitmap maskBitmap = stickerItem.loadBitmap(activity);

            boolean overlayEnabled = stickerItem.hasContent();
            int stickerId = stickerItem.id;
            int gridCols = stickerItem.gridCols;
            int gridRows = stickerItem.gridRows;
            int frameCount = stickerItem.frameCount;
            // Eye positions are computed from the loaded bitmap's pixel size, so loadBitmap must
            // return a bitmap here.
            float left = stickerItem.getLeftEyeX(maskBitmap.getWidth());
            float right = stickerItem.getRightEyeX(maskBitmap.getWidth());
            float top = stickerItem.getEyeY(maskBitmap.getHeight());
            // Items of category -100 set the overlay's singleImage flag.
            boolean bgImage = stickerItem.category == -100;
            GLPreviewRenderer glRenderer = renderer.renderer;
            // The overlay is swapped under the renderer's lock. A removed or replaced overlay is
            // queued on releaseQueue, under that queue's own lock, instead of being dropped.
            synchronized (glRenderer) {
                // A new overlay is built only for a non-zero id whose sticker has content; any
                // other pick just removes the current overlay.
                if (stickerId != 0 && overlayEnabled) {
                    if (glRenderer.faceOverlay != null) {
                        synchronized (glRenderer.releaseQueue) {
                            glRenderer.releaseQueue.add(glRenderer.faceOverlay);
                        }
                    }
                    glRenderer.faceOverlay = new FaceOverlayFilter(glRenderer.context);
                    glRenderer.faceOverlay.setOverlayMask(stickerId, gridRows, gridCols, frameCount, maskBitmap, left, right, top);
                    glRenderer.faceOverlay.singleImage = bgImage;
                } else if (glRenderer.faceOverlay != null) {
                    // hand the current overlay over to be released
                    synchronized (glRenderer.releaseQueue) {
                        glRenderer.releaseQueue.add(glRenderer.faceOverlay);
                        glRenderer.faceOverlay = null;
                    }
                }
            }

            //save setting
            SharedPreferences.Editor indexEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            // apply writes in the background; refreshMasks reads this key back to restore the
            // pick.
            indexEditor.putInt("pref_mask_index", item.id);
            indexEditor.apply();
            currentMaskId = item.id;

            //set selected item
            selectedItem = item;

            //call callback
            if (callback != null) {
                int logoId = stickerItem.id;
                int tileIndex = stickerItem.tileIndex;
                // callback must be a PhotoUiCallback for this cast.
                PhotoUiCallback photoCallback = (PhotoUiCallback) callback;
                PhotoUI ui = photoCallback.photoUi;
                if (ui.previewProcessor != null) {
                    ui.logoView.setLogoImage(tileIndex);
                    // Id 0 turns detection off: the mask effect is cleared, and if the processor
                    // is running, the native detector is destroyed before its thread is
                    // interrupted and dropped.
                    if (logoId == 0) {
                        ui.photoModule.clearMaskEffect();
                        PreviewCallbackProcessor processor = ui.previewProcessor;
                        Log.v("PreviewCallbackProcessor", "stop()");
                        if (processor.running) {
                            processor.running = false;
                            if (processor.detectorThread != null) {
                                Log.v("FaceDtector", "destroy()");
                                JFaceDetectorJNI.destroy();
                                processor.detectorThread.interrupt();
                                processor.detectorThread = null;
                            }
                        }
                    } else if (ui.photoModule.isPreviewStarted()) {
                        // Any other id starts detection only if the preview has already started;
                        // otherwise nothing starts here.
                        PreviewCallbackProcessor processor = ui.previewProcessor;
                        processor.detectorContext = ui.detectorContext;
                        // The lock keeps the running and detectorThread checks and updates
                        // together.
                        synchronized (processor) {
                            Log.v("PreviewCallbackProcessor", "start()");
                            if (!processor.running) {
                                processor.running = true;
                                if (processor.detectorThread == null) {
                                    processor.detectorThread = new FaceDetectorThread(processor.detectorContext);
                                    // initialize runs only when create returns 0 or more, but the
                                    // thread is started either way.
                                    if (JFaceDetectorJNI.create() >= 0) {
                                        JFaceDetectorJNI.initialize();
                                    }
                                    FaceDetectorThread thread = processor.detectorThread;
                                    // The thread reports to the processor and takes its
                                    // orientation from it.
                                    thread.listener = processor;
                                    thread.orientation = processor.orientation;
                                    // The detector's results come back to this menu, turned to the
                                    // screen's orientation by the corrector.
                                    ui.mediaHelper.listener = this;
                                    processor.listener = ui.mediaHelper;
                                    thread.start();
                                }
                            }
                        }
                    }
                }
            }
            // A manual pick of id 506 or 507 switches the filter to id 24 once each. The per-mask
            // flag reads true until that first use and is then stored as false, so later picks
            // leave the filter alone.
            if (clickManual && filterController != null) {
                if (currentMaskId == 506) {
                    boolean isForced = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_mask_force_dreamlover", true);
                    if (isForced) {
                        filterController.selectFilterById(24);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                        editor.putBoolean("pref_mask_force_dreamlover", false);
                        editor.apply();
                    }
                } else if (currentMaskId == 507) {
                    boolean isForced = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_mask_force_misskitten", true);
                    if (isForced) {
                        filterController.selectFilterById(24);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                        editor.putBoolean("pref_mask_force_misskitten", false);
                        editor.apply();
                    }
                }
            }

            if (clickManual) {

                //check and update
                if (entryView != null && entryView.newItemView.getVisibility() == View.VISIBLE) {
                    // Reached only on a manual pick whose view still shows the new marker, which
                    // this hides.
                    entryView.setNewItemVisible(false);
                    // Hashtag ids are updated through AppSettings. Mask ids are written here as
                    // Gson JSON under app_pref_new_masks, and the key is removed once the list is
                    // empty.
                    if (newHashtagIds != null && isHashTagId(currentMaskId)) {
                        newHashtagIds.remove(Integer.valueOf(currentMaskId));
                        AppSettings.saveNewHashtags(activity, newHashtagIds);
                        if (newHashtagIds.isEmpty()) {
                            newHashtagIds = null;
                        }
                    } else if (newMaskIds != null && currentMaskId > 0 && currentMaskId < 10000) {
                        newMaskIds.remove(Integer.valueOf(currentMaskId));
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                        if (newMaskIds != null && !newMaskIds.isEmpty()) {
                            editor.putString("app_pref_new_masks", new Gson().toJson(newMaskIds));
                        } else {
                            editor.remove("app_pref_new_masks");
                        }
                        // commit writes synchronously, unlike the apply used for the mask index.
                        editor.commit();
                        if (newMaskIds.isEmpty()) {
                            newMaskIds = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * The pick is non-manual, so the already-selected check, the forced filter and new-marker
     * clearing are all skipped.
     */
    public final void selectNone() {
        selectItem(null, StickerCatalog.noneSticker, false, -1);
    }
    
    public void showTab(int tabID) {
        if (tabID == R.id.tab_mask) {
            // INVISIBLE hides the hashtag menu but keeps its space in the layout.
            hashTagMenu.setVisibility(View.INVISIBLE);
        } else {
            // Any tab id other than tab_mask shows the hashtag menu.
            hashTagMenu.setVisibility(View.VISIBLE);
            // the Hashtags tab has been seen: its "new" dot goes
            rootView.findViewById(R.id.hashtag_setting_new_indicator).setVisibility(View.GONE);
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("pref_hashtag_setting_new_indi_key", 0).apply();
        }
    }

    /**
     * refreshMasks and the new-marker step in selectItem use this one threshold to tell hashtags
     * from masks.
     */
    public boolean isHashTagId(int id) {
        return id >= 10000;
    }
}
