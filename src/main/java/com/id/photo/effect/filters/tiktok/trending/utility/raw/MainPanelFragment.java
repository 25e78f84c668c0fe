/*
 * Hosts the photo editor's bottom menu: it fills a horizontal list with six icon-and-label entries
 * and turns each tap into a new panel in the category container. The host must be a
 * FilterShowActivity, which receives the chosen index and shows the Beauty, filter and curve
 * panels for indexes 0, 6 and 7. Other handled indexes get an EffectPanelFragment placed by this
 * class under the tag "CategoryPanel". currentIndex holds the last choice, and each new choice is
 * compared with it to set the slide direction. popFragmentWithAnimation slides the container out
 * before it removes a tagged fragment, and it clears the menu highlight.
 */
package com.id.photo.effect.filters.tiktok.trending.utility.raw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterPanelFragment;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.task.inter.EffectPanelFragment;
import com.id.photo.effect.filters.tiktok.trending.task.inter.IndexedLabel;

import beauty.BeautyPanel;
import filters.CurveService;
import app.filter.ui.EditorItem;
import app.sticker2.StickerMenuAdapter;
import app.sticker2.StickerMenuAdapter.MenuCallback;
import registry.FilterRegistry;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The adapter calls back through MenuCallback: onCreateView sets this fragment as the adapter's
 * listener, so taps arrive at onMenuItemSelected.
 */
public class MainPanelFragment extends Fragment implements MenuCallback {
    public View cropButton;
    public View brushButton;
    public View colorsButton;
    public View rootView;
    public View geometryButton;
    public View beautyButton;
    public View filterButton;
    public View fxButton;
    public View borderButton;

    public ImageView cropIcon;
    public ImageView filterIcon;
    public ImageView beautyIcon;
    public ImageView adjustIcon;
    public ImageView brushIcon;
    public ImageView rotateIcon;
    public View categoryPanelContainer;

    public RecyclerView menuRecycler;
    public StickerMenuAdapter menuAdapter;

    /**
     * -1 means nothing has been chosen yet, and getMenuTitle(-1) returns the edit string; any
     * first choice from 0 upward counts as forward.
     */
    public int currentIndex = -1;
    /**
     * Only the 0, 6 and 7 branches write this field; the default branch keeps its direction in a
     * local variable.
     */
    public boolean isForward;
    public ArrayList<IndexedLabel> menuItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and onDestroyView later detaches this view from
        // whatever container it was added to.
        rootView = inflater.inflate(R.layout.gs_filtershow_main_panel, null, false);

        beautyButton = rootView.findViewById(R.id.glbeautyButton);
        filterButton = rootView.findViewById(R.id.glfilterButton);
        fxButton = rootView.findViewById(R.id.fxButton);
        borderButton = rootView.findViewById(R.id.borderButton);
        cropButton = rootView.findViewById(R.id.cropButton);
        geometryButton = rootView.findViewById(R.id.geometryButton);
        colorsButton = rootView.findViewById(R.id.colorsButton);
        brushButton = rootView.findViewById(R.id.brushButton);

        cropIcon = rootView.findViewById(R.id.imv_filtershow_crop);
        filterIcon = rootView.findViewById(R.id.imv_filtershow_filter);
        beautyIcon = rootView.findViewById(R.id.imv_filtershow_beauty);
        adjustIcon = rootView.findViewById(R.id.imv_filtershow_adjust);
        brushIcon = rootView.findViewById(R.id.imv_filtershow_brush);
        rotateIcon = rootView.findViewById(R.id.imv_filtershow_rotate);

        menuRecycler = rootView.findViewById(R.id.rcv_main_panel_menu);

        categoryPanelContainer = rootView.findViewById(R.id.category_panel_container);

        // The position in this list is the menu index. getMenuTitle reads labels from here, except
        // for index 0, which uses the crop string resource instead of "Crop". A view made again
        // (after a detach or the back stack) starts the list afresh.
        menuItems.clear();
        menuItems.add(new IndexedLabel(R.drawable.ic_crop, "Crop"));
        menuItems.add(new IndexedLabel(R.drawable.ic_filter, getResources().getString(R.string.filter)));
        menuItems.add(new IndexedLabel(R.drawable.ic_beauty, getResources().getString(R.string.beauty)));
        menuItems.add(new IndexedLabel(R.drawable.ic_adjust, getResources().getString(R.string.adjust)));
        menuItems.add(new IndexedLabel(R.drawable.ic_brush, getResources().getString(R.string.brush)));
        menuItems.add(new IndexedLabel(R.drawable.ic_curve, getResources().getString(R.string.curve)));

        // The cast throws ClassCastException under any other host, and requireNonNull throws once
        // the fragment is detached, so the menu is never built without an activity.
        FilterShowActivity activity = (FilterShowActivity) getActivity();
        Objects.requireNonNull(activity);

        // The bottom panel is hidden only when arguments exist without a true "category_panel"
        // flag; with no arguments at all it stays visible.
        if (getArguments() != null) {
            if (!getArguments().getBoolean("category_panel", false)) {
                View bottomPanel = rootView.findViewById(R.id.bottom_panel);
                if (bottomPanel != null) {
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        // The adapter is given the same menuItems list, so its rows follow the order and labels
        // built above.
        menuAdapter = new StickerMenuAdapter(activity, menuItems);
        menuAdapter.listener = this;
        menuRecycler.setLayoutManager(layoutManager);
        menuRecycler.setAdapter(menuAdapter);
        return rootView;
    }

    /**
     * Example: index 3 passes the range check, removes any "EditorPanel", sets selectedCategory to
     * 3 and pushes an EffectPanelFragment with menuIndex 3, forward if 3 >= currentIndex, then
     * stores 3. Index 8 returns with nothing changed. Index 1000 reaches the default branch.
     */
    public void onMenuItemSelected(int index) {
        final int MIN_CATEGORY_INDEX = 0;
        final int MAX_CATEGORY_INDEX = 7;

        // Only the menu positions and the extra code 1000 are handled
        if (index != 1000 && (index < MIN_CATEGORY_INDEX || index > MAX_CATEGORY_INDEX)) {
            return;
        }

        // Unlike onCreateView, this lookup is not checked for null, so it relies on the fragment
        // still being attached when a tap arrives.
        FilterShowActivity activity = (FilterShowActivity) getActivity();

        // The editor panel is removed first, and the activity is told only when one was actually
        // found.
        if (popFragment("EditorPanel")) {
            activity.onEditorPanelRemoved();
        }

        // Only index 1 calls setFilterSelected, and only ever with true.
        if (index == 1) {
            activity.setFilterSelected(true);
        }

        // This is stored before the switch, so the activity already holds the new index, including
        // 1000, while the panel is being prepared.
        activity.selectedCategory = index;

        switch (index) {
            case 0: { // Beauty
                isForward = index >= currentIndex;
                BeautyPanel beautyPanel = activity.getBeautyPanel("Beauty");
                activity.prepareCategoryPanel(beautyPanel,false,true);
                activity.showCategoryPanel("CategoryPanel", beautyPanel, true, 0);
                break;
            }
            case 6: {
                isForward = index >= currentIndex;
                FilterPanelFragment filterPanel = new FilterPanelFragment();
                activity.prepareCategoryPanel(filterPanel,false,true);
                activity.showCategoryPanel("CategoryPanel", filterPanel, true, 6);
                break;
            }
            case 7: { // Curve
                isForward = index >= currentIndex;
                // The curve panel is not created here; it is the editor that the FilterRegistry
                // singleton returns for CurveService.
                EditorItem curveEditor = FilterRegistry.getInstance().getEditor(CurveService.class);
                activity.prepareCategoryPanel(curveEditor,false,true);
                activity.showCategoryPanel("CategoryPanel", curveEditor, true, 7);
                break;
            }
            default: {
                // This branch serves indexes 1 to 5 and the extra code 1000, each in a new
                // EffectPanelFragment.
                boolean forward = index >= currentIndex;
                EffectPanelFragment effectPanelFragment = new EffectPanelFragment();
                effectPanelFragment.menuIndex = index;
                pushFragment(effectPanelFragment, forward);
                break;
            }
        }
        activity.refreshPanels(false);
        // currentIndex is updated only after the panel is shown, so the direction above compares
        // against the previous choice.
        currentIndex = index;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Taking the view out of its parent lets the same view object be attached again without
        // the "already has a parent" error.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }
    /**
     * Index -1 and index 0 come from string resources, and any other index reads menuItems; an
     * index outside 0 to 5 makes ArrayList.get throw.
     */
    public String getMenuTitle(int index){
        if (index == -1){
            return getResources().getString(R.string.edit);
        }
        if (index == 0) {
            return getResources().getString(R.string.crop);
        }
        return menuItems.get(index).label;
    }
    /**
     * Returns false, with no animation, when no fragment carries the tag; otherwise it returns
     * true at once, before the fragment is actually removed.
     */
    public boolean popFragmentWithAnimation(String tag) {
        Fragment fragment = getParentFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }

        Animation animationHideCategory = AnimationUtils.loadAnimation(getContext(), R.anim.gs_slide_top_bottom_for_exit);

        animationHideCategory.setDuration(getResources().getInteger(R.integer.config_AnimTime));
        animationHideCategory.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal waits for the slide-out to finish; commitAllowingStateLoss avoids an
                // exception if the state was saved during the animation, and any other failure is
                // printed and swallowed.
                try {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    Objects.requireNonNull(fragmentManager);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment); // remove fragment
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // The animation runs on the container view, so it moves whichever panel is currently
        // inside it.
        categoryPanelContainer.startAnimation(animationHideCategory);

        // The old position is kept so that row can be redrawn after the highlight is cleared.
        int prevIndex = menuAdapter.selectedIndex;

        menuAdapter.selectedIndex = -1;

        if (prevIndex >= 0) {
            menuAdapter.notifyItemChanged(prevIndex); // Update lại View để UI không bị giữ trạng thái Selected
        }
        if (menuAdapter.selectedIndex >= 0) {
            menuAdapter.notifyItemChanged(menuAdapter.selectedIndex); // Updat lại View UI
        }
        return true;
    }
    /**
     * Same lookup as popFragmentWithAnimation, but the removal is committed at once with no
     * animation.
     */
    public boolean popFragment(String tag) {
        Fragment fragment = getParentFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment); // remove fragment
        transaction.commitAllowingStateLoss();
        return true;
    }

    public final void pushFragment(Fragment fragment, boolean forward) {
        FragmentManager fragmentManager = getParentFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (forward) {
            transaction.setCustomAnimations(R.anim.gs_slide_top_bottom_for_start, R.anim.gs_slide_top_bottom_for_exit);
        } else {
            transaction.setCustomAnimations(R.anim.gs_slide_top_bottom_for_start, R.anim.gs_slide_top_bottom_for_exit);
        }
        // replace drops whatever the container held and tags the new fragment "CategoryPanel", the
        // tag that later pop calls look for.
        transaction.replace(R.id.category_panel_container, fragment, "CategoryPanel");
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but then the change
        // can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
