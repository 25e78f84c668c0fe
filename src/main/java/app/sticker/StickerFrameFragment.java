/*
 * Builds a pager of sticker gallery pages and a horizontal tab strip from bundled assets each time
 * its view is made. onCreateView adds a default page if the s/d assets allow it, a selfie page if
 * the catalog has stickers, then one page per asset folder in numeric order, collecting tab image
 * paths in the same order. Fragment arguments pick a folder to show first, an item index for that
 * page and a dark background. A page selection reaches resetPageFragment through
 * PageChangeListener, which empties that page's sticker list when its index is listed in pageIds.
 */
package app.sticker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.id.photo.effect.filters.tiktok.trending.mapping.ShopClickListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.StickerHost;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import app.media.StickerGalleryFragment;
import app.sticker2.StickerCatalog;
import compat.ColorCompat;
import id.photo.effect.tiktok.R;
import listeners.TabSelectListener;
import model.StickerPage;
import pager.StickerPagerAdapter;
import pager.StickerPagerItem;
import app.widget.StickerGridAdapter;
import tabs.StickerTabAdapter;
import theme.IconTinter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Fragment showing the sticker pages and their tab strip
public class StickerFrameFragment extends Fragment {
    public static final int NO_INDEX = 0;

    /**
     * Stays null when the host context does not implement StickerHost, because onAttach swallows
     * the failed cast.
     */
    public StickerHost callback;
    public ImageView hideIcon;
    /**
     * Set to the first entry under the s/d assets folder only when that folder lists at least two
     * entries, and handed to the tab adapter as its default tab path.
     */
    public String selectedPath;
    /**
     * Pager position of the folder named by the selectedSticker argument, -1 until a match;
     * onCreateView does not reset it, so a recreated view keeps an earlier match.
     */
    public int selectedItem = -1;
    /**
     * Also equals the number of pages added so far, since it grows only when a page is added.
     */
    public int nextId = 0;
    public String[] folderNames;
    /**
     * One slot per page; the leading slots for the default and selfie pages stay null and only
     * folder pages get a path.
     */
    public String[] pagePaths;
    public List<StickerPage> stickerPages;
    public StickerPagerAdapter pagerAdapter;
    /**
     * Pager indexes whose pages resetPageFragment may clear; it starts empty on each new view.
     */
    public List<Integer> pageIds;
    public ViewPager viewPager;
    public RecyclerView tabRecycler;
    /**
     * Item index from the selectedStickerPos argument, -1 when that key is absent, passed to the
     * matching folder page as click_item.
     */
    public int selectedPos;
    public FragmentActivity activity;

    // Updates the expand/hide icon
    public void updateHideIcon(boolean isExpand) {
        // Both branches show the same drawable and differ only in tint: IconTinter when expanded,
        // otherwise a fixed color drawn with SRC_ATOP over the image.
        if (isExpand) {
            hideIcon.setImageResource(R.drawable.ic_sticker_hide);
            IconTinter.tint(requireActivity(), hideIcon);
        } else {
            hideIcon.setImageResource(R.drawable.ic_sticker_hide);
            hideIcon.setColorFilter(requireActivity().getResources().getColor(R.color.tint_icon_collection), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (StickerHost) context;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so onCreateView can use it for assets, colors and the error toast.
        activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gs_fragment_sticker_frame, container, false);
        SmartTabLayout stickTabLayout = v.findViewById(R.id.stl_fragment_sticker_frame);
        viewPager = v.findViewById(R.id.vpg_fragment_sticker_frame);
        hideIcon = v.findViewById(R.id.imv_sticker_frame_expand);
        tabRecycler = v.findViewById(R.id.rlt_album_sticker);
        v.findViewById(R.id.rlt_fragment_sticker_shop).setOnClickListener(new ShopClickListener(this, 2));
        String currentSticker = null;
        // Without arguments no folder is preselected, selectedPos keeps its earlier value and the
        // background is left as inflated.
        if (getArguments() != null) {
            currentSticker = getArguments().getString("selectedSticker", null);
            selectedPos = getArguments().getInt("selectedStickerPos", -1);
            boolean isDarkTheme = getArguments().getBoolean("darkTheme", false);
            if (isDarkTheme) {
                v.setBackgroundColor(ColorCompat.getColor(activity, R.color.sticker_background_dark));
            }
        }
        pageIds = new ArrayList<>();
        // Page ids count from 0 on each new view, as the pages are made anew.
        nextId = 0;
        stickerPages = new ArrayList<>();
        FragmentPagerItems adapterItems = new FragmentPagerItems(requireActivity());
        int countItem = 0;
        try {
            String[] demoList = requireActivity().getAssets().list("s/d");
            // countItem counts the pages placed before the folder pages: 1 for this default page,
            // plus 1 more after the selfie check.
            if (demoList != null && demoList.length > 1) {
                countItem = 1;
                selectedPath = "s/d/" + demoList[0];
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_shift", true);
                bundle.putInt("id", nextId++);
                adapterItems.add(new StickerPagerItem("Default", 1f,
                    StickerGalleryFragment.class
                        .getName(), bundle));
            }
        } catch (IOException e) {
            // A failed listing only leaves out the default page.
            e.printStackTrace();
        }
        // The selfie page depends on the in-memory sticker catalog, not on assets.
        if (StickerCatalog.stickers != null
            && StickerCatalog.stickers.length > 0) {
            countItem++;
            Bundle bundle = new Bundle();
            bundle.putBoolean("sticker_sprite", true);
            bundle.putInt("id", nextId++);
            adapterItems.add(new StickerPagerItem("Selfie", 1f,
                StickerGalleryFragment.class
                    .getName(), bundle));

        }
        try {
            folderNames = activity.getAssets().list("resource");
            // sort by the number in the folder name
            Arrays.sort(folderNames,
                NumericStringComparator.INSTANCE);

        } catch (IOException e) {
            // On failure folderNames keeps its previous value, null the first time, and then no
            // folder pages are built.
            e.printStackTrace();
            Toast.makeText(activity, "Cannot load stickers!", Toast.LENGTH_LONG).show();
        }
        if (folderNames != null && folderNames.length > 0) {
            // Sized for leading pages plus folders: 1 default page and 3 folders give 4 slots,
            // with folder paths at indexes 1 to 3.
            pagePaths = new String[folderNames.length + countItem];
            for (int i = 0; i < folderNames.length; i++) {
                try {
                    String[] folderContent = activity.getAssets().list(
                        "resource/" + folderNames[i]);
                    // Each folder's tab image is the first entry of its listing.
                    pagePaths[i + countItem] = "resource/" + folderNames[i] + "/" + folderContent[0];
                    Bundle bundle = new Bundle();
                    bundle.putString("sticker_list", folderNames[i]);
                    bundle.putInt("id", nextId);
                    // Only the folder named in the arguments gets the click_item index.
                    if (currentSticker != null && currentSticker.equals(folderNames[i])
                    ) {
                        // Because ids follow add order from 0, this id is also the page's
                        // position for setCurrentItem.
                        selectedItem = nextId;
                        bundle.putInt("click_item", selectedPos);
                    }
                    adapterItems.add(new StickerPagerItem(folderNames[i], 1f,
                        StickerGalleryFragment.class
                            .getName(), bundle));

                    // Incremented only after the page is added, so a folder whose listing fails
                    // takes no id and adds no page.
                    nextId++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        pagerAdapter = new StickerPagerAdapter(requireActivity().getSupportFragmentManager(), adapterItems);
        viewPager.setAdapter(pagerAdapter);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false);

        StickerTabAdapter tabAdapter = new StickerTabAdapter(activity, pagePaths);
        // The adapter keeps the same layout manager instance that tabRecycler is given below.
        tabAdapter.layoutManager = horizontalLayoutManager;

        tabAdapter.defaultTabPath = selectedPath;
        TabSelectListener tabSelectListener = new TabSelectListener(this, tabAdapter);
        tabAdapter.tabSelectListener = tabSelectListener;

        tabRecycler.setLayoutManager(horizontalLayoutManager);
        tabRecycler.setAdapter(tabAdapter);
        // Registered after the adapter is set; from then on each page selection resets that page
        // and moves the tab highlight.
        viewPager.setOnPageChangeListener(new PageChangeListener(this, tabAdapter));

        // A new adapter already shows position 0, so only a later match needs the jump, and -1
        // means no folder matched.
        if (selectedItem > 0) {
            viewPager.setCurrentItem(selectedItem);
        }

        return v;
    }

    // Clears the sticker list of the page at the given position
    public final void resetPageFragment(int position) {
        // Acts once per listed index, as the index is removed here. Integer.valueOf makes remove
        // drop the value rather than the element at that index: with pageIds [3, 0] and position 0
        // the 0 goes, where remove(0) would drop the 3.
        if (pageIds.contains(position)) {
            pageIds.remove(Integer.valueOf(position));
        } else {
            return;
        }

        // The pager adapter keeps weak references to its page fragments by position; a page never
        // made or already collected yields null, and then nothing changes.
        WeakReference<Fragment> reference = pagerAdapter.pageRefs.get(position, null);
        StickerGalleryFragment stickerPageFragment = (StickerGalleryFragment) (reference != null ? reference.get() : null);
        if (stickerPageFragment != null) {
            // Throws when stickerPages has no usable entry at this index, so stickerPages must
            // cover every index placed in pageIds.
            Objects.requireNonNull(stickerPages.get(position));
            // The fragment and its grid adapter get the same new empty list, so anything added
            // through either one shows in the grid.
            ArrayList stickers = (ArrayList) (stickerPageFragment.stickerItems = new ArrayList<>());
            StickerGridAdapter listAdapter = stickerPageFragment.adapter;
            listAdapter.items = stickers;
            listAdapter.notifyDataSetChanged();
        }

    }

}
