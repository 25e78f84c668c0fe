/*
 * Fragment that shows a grid of stickers chosen through its arguments. On the first onCreateView
 * it binds the frame-pager layout and fills stickerItems from one source: the files in a directory
 * path, a list of drawable ids, the static StickerCatalog list, the list from
 * StickerCatalog.loadStickers, or an asset folder under resource/. It can report a preselected
 * click_item to the host right away. It then places a StickerGridAdapter in a GridLayoutManager
 * whose column count comes from the screen width. Clicks reach the host only if the host
 * implements FrameCallback, and later calls reuse the cached binding.
 */
package app.media;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.FramePagerBinding;
import app.editor.ui.AppUtils;
import app.filter.ui.FrameCallback;
import settings.ImageSettings;
import app.sticker2.StickerCatalog;
import app.sticker2.StickerCatalog.StickerItem;
import app.util.FileTypes;
import app.widget.StickerGridAdapter;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerGalleryFragment extends Fragment {

    public StickerGridAdapter adapter;
    public FramePagerBinding binding;
    public FrameCallback listener;
    public List<ImageSettings> stickerItems;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that isn't a FrameCallback leaves listener null, so neither the adapter nor
            // the click_item report has a listener.
            listener = (FrameCallback)context;
        }
        catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int mId = getArguments().getInt("id", -1);
        // Views and items are built once per fragment instance; when the view is recreated, the
        // cached binding root is returned as is.
        if (binding == null) {
            binding = (FramePagerBinding)DataBindingUtil.bind(null,
                    inflater.inflate(R.layout.gs_fragment_sticker_frame_pager, container, false),
                    R.layout.gs_fragment_sticker_frame_pager);
            stickerItems = new ArrayList<ImageSettings>();
            Bundle b = getArguments();
            if (b != null) {
                String path = b.getString("path", null);
                ArrayList<Integer> stickerIds = getArguments().getIntegerArrayList("sticker_drawable");
                boolean isSprite = getArguments().getBoolean("sticker_sprite", false);
                boolean isShift = getArguments().getBoolean("is_shift", false);
                // When path is missing or empty, the source is chosen in this order:
                // sticker_drawable ids, sticker_sprite, is_shift, then the sticker_list asset
                // folder.
                if (path == null || path.equals("")) {
                    if (stickerIds != null) {
                        for (Integer id : stickerIds) {
                            ImageSettings config = new ImageSettings(id);
                            stickerItems.add(config);
                        }
                    }
                    else if (isSprite) {
                        for (StickerItem item : StickerCatalog.stickers) {
                            ImageSettings config = AppUtils.copyConfig(item);
                            stickerItems.add(config);
                        }
                    }
                    else if (isShift) {
                        ArrayList<StickerItem> stickers = (ArrayList<StickerItem>) (ArrayList) StickerCatalog.loadStickers(requireActivity(), false, true, false);
                        for (StickerItem item : stickers) {
                            ImageSettings config = AppUtils.copyConfig(item);
                            // Only this branch flags its items as assets; the sprite branch leaves
                            // isAsset as AppUtils.copyConfig set it.
                            config.isAsset = true;
                            stickerItems.add(config);
                        }
                    }
                    else {
                        String assetPath = getArguments().getString("sticker_list");
                        try {
                            // Asset paths are relative; for example, sticker_list "hearts" with a
                            // file a.png gives resource/hearts/a.png. An IOException is logged and
                            // keeps whatever items were added so far.
                            String[] assetList = requireActivity().getAssets().list("resource/" + assetPath);
                            for (String iconName : assetList) {
                                ImageSettings config = new ImageSettings(-1, "resource/" + assetPath + "/" + iconName);
                                stickerItems.add(config);
                            }
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The background colour is applied only in this asset-folder branch, and
                        // only when bg_color is present and not -1.
                        int bg = getArguments().getInt("bg_color", -1);
                        if (bg != -1) {
                            binding.mRoot.setBackgroundColor(bg);
                        }
                    }
                }
                else {
                    // loadStickersFromDirectory replaces stickerItems with a new list, so the list
                    // is rebuilt rather than appended to.
                    String title = getArguments().getString("title");
                    loadStickersFromDirectory(path, title);
                }

                // click_item is reported only when it indexes an existing item, and this happens
                // before the adapter exists. For example, with 10 items a value of 3 sends item 3,
                // while -1 or 10 send nothing.
                int clickItem = getArguments().getInt("click_item", -1);
                if (stickerItems != null && clickItem < stickerItems.size() && clickItem >= 0) {
                    ImageSettings config = stickerItems.get(clickItem);
                    if (listener != null)
                        listener.onFrameResult(config, clickItem);
                }
            }
            // When the arguments are null, the adapter still gets built, with an empty list.
            adapter = new StickerGridAdapter(stickerItems, requireActivity());
            adapter.listener = listener;
            // Item changes don't alter the RecyclerView's own size, which lets it skip relayout
            // when the adapter changes.
            binding.pager.setHasFixedSize(true);

            // The column count is screen width divided by item size, truncated; for example, 1080
            // px / 200 px gives 5.
            int numberOfColumns = (int)(requireActivity().getResources().getDisplayMetrics().widthPixels
                    / getResources().getDimension(R.dimen.sticker_gllery_grid_item_image_size));
            adapter.spanCount = numberOfColumns;
            binding.pager.setLayoutManager(new GridLayoutManager(requireActivity(), numberOfColumns));
            binding.pager.setAdapter(adapter);
        }
        return binding.mRoot;
    }

    /**
     * Replaces stickerItems with the directory entries whose lowercased names end with any
     * FileTypes.extensions entry, in sorted order, each tagged with title. A path that isn't a
     * directory, or an empty directory, leaves an empty list. Subdirectories are kept when their
     * names match an extension.
     */
    public void loadStickersFromDirectory(String path, String title) {
        stickerItems = new ArrayList<ImageSettings>();
        File dir = new File(path);

        if (dir.isDirectory()) {
            File[] listFile = dir.listFiles();
            if (listFile != null && listFile.length > 0) {
                // Arrays.sort on File compares abstract pathnames, so the order is by name;
                // whether case matters depends on the platform.
                Arrays.sort(listFile);
                for (int i = 0; i < listFile.length; i++) {
                    String fileName = listFile[i].getName();
                    boolean isExt = false;
                    for (int j = 0; j < FileTypes.extensions.length; j++) {
                        if (fileName.toLowerCase().endsWith(FileTypes.extensions[j])) {
                            isExt = true;
                            break;
                        }
                    }
                    if (isExt) {
                        stickerItems.add(new ImageSettings(listFile[i].getAbsolutePath(), "", title));
                    }
                }
            }
        }
    }
}
