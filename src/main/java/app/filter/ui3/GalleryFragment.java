/*
 * Lets the user pick a photo from the device's albums, with a collapsible album list shown above a
 * grid of images. onResume reloads the albums each time, rebuilds both adapters, defaults the grid
 * to the first album and restores saved scroll state. onPause records the grid position that
 * onResume uses to decide whether to reopen the album list. An image tap opens either the save
 * screen or the editor, depending on the GoSave argument. Whether albumRecycler is visible is how
 * the back handler and the toggle tell which mode is showing.
 */
package app.filter.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.filter.ImageItem;
import app.gallery2.GridAdapter;
import editor.EditorLauncher;
import filters.FilterSnapshot;
import helper.SystemBarHelper;
import ads.GalleryPlacement;
import u4.GalleryHost;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener {
    public interface AlbumSelectionListener {}
    public static final int INVALID_INDEX = 0;
    /**
     * Both activity and context are set from getActivity() in onAttach, which runs before onCreate
     * reads activity.
     */
    public Activity activity;
    public Context context;

    /**
     * Index of the selected album.
     */
    public int selectedAlbum = -1;
    /**
     * Reloaded on each onResume; each entry holds an album's title, its image items and their ids.
     */
    public List<FilterSnapshot> albums;
    /**
     * Views
     */
    public ImageButton nextButton;
    public TextView countText;
    public GridAdapter imageAdapter;
    public GridView gridView;

    public View backButton;
    /**
     * Image ids whose matching item gets its selectionCount raised by one on each onResume.
     */
    public List<Long> selectedIds = new ArrayList<>();
    /**
     * When true, onItemClick reads a grid position as an album index; when false, as an image
     * index within selectedAlbum.
     */
    public boolean showAlbumList = true;

    /**
     * Only used by handleBack, which casts it to GalleryHost.
     */
    public GalleryFragment.AlbumSelectionListener listener;

    /**
     * Shared by the back, next and count views, but it acts only on the back button's id.
     */
    public View.OnClickListener clickListener = new GalleryFragment.BackButtonClickListener();


    public RecyclerView albumRecycler;
    public TextView spinnerText;
    public ImageView spinnerArrow;
    public LinearLayout spinnerGroup;
    public v5.AlbumListAdapter albumListAdapter;
    public FrameLayout sponsorLayout;
    /**
     * showSaveFolder, hideHeader and goToSave are read from the fragment arguments in onCreate and
     * stay false when there are no arguments.
     */
    public boolean showSaveFolder;
    public boolean hideHeader;
    public boolean goToSave;
    /**
     * Stays -1 until the first onPause; while it is -1, onResume opens the album list.
     */
    public int gridScrollPosition = -1;
    /**
     * Grid state captured at the start of onResume and restored once the rebuilt adapter is in
     * place.
     */
    public Parcelable gridState;

    public class BackButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == id.photo.effect.tiktok.R.id.gallery_header_back_button) {
                handleBack();
            }
        }
    }

    /**
     * Returns false when the album list is showing, after removing the host's fragment if a
     * listener is set; otherwise it reopens the album list and returns true.
     */
    public boolean handleBack() {
        if (albumRecycler.getVisibility() == View.VISIBLE) {
            if (listener != null) { // user is in the list of albums.
                // The listener must be a GalleryHost; any other type throws
                // ClassCastException.
                GalleryHost selection = (GalleryHost) listener;
                // Removes the fragment the host holds, through a transaction begun on the host's
                // activity.
                androidx.fragment.app.FragmentActivity hostActivity = (androidx.fragment.app.FragmentActivity) selection.activity;
                GalleryFragment fragment = (GalleryFragment) selection.fragment;
                FragmentTransaction transaction = GalleryPlacement.beginTransaction(hostActivity);
                transaction.remove(fragment);
                // Allowing state loss lets the removal go through even after the activity has
                // saved its state, at the cost of the removal being lost if that state is
                // restored.
                transaction.commitAllowingStateLoss();
                SystemBarHelper.apply(hostActivity);
            }
            return false;
        }
        showAlbumPicker();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In album mode the tapped position is an album index: the grid switches to that album's
        // images in three columns and moves to image mode.
        if (showAlbumList) {
            gridView.setNumColumns(3);
            imageAdapter.items = albums.get(position).filters;
            imageAdapter.notifyDataSetChanged();
            gridView.smoothScrollToPosition(0);
            showAlbumList = false;
            this.selectedAlbum = position;
        } else {
            // Guards both indexes, because the selected album's ids are indexed by the same grid
            // position; out-of-range taps are ignored.
            if (selectedAlbum < 0 || selectedAlbum >= albums.size()
                    || position < 0 || position >= albums.get(selectedAlbum).ids.size()) {
                return;
            }

            long imageId = albums.get(selectedAlbum).ids.get(position);

            // Builds a content URI from the image id; for id 42 it is the external images URI with
            // /42 appended.
            Uri uri =
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(imageId));
            // goToSave sends the URI string to the save screen under the param_uri key; otherwise
            // the editor opens the URI directly.
            if (goToSave) {
                Intent i = new Intent();
                i.setClassName(activity, "com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity");
                Bundle b = new Bundle();
                b.putString("param_uri", uri.toString());
                i.putExtras(b);
                startActivity(i);
            } else {
                EditorLauncher.openEditor(activity, uri);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getActivity();
        this.activity = getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showSaveFolder = bundle.getBoolean("ShowSaveFolder");
            hideHeader = getArguments().getBoolean("HideHeader");
            goToSave = getArguments().getBoolean("GoSave");
        }
        // Relies on onAttach having already set activity.
        SystemBarHelper.apply(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {
        View view = inflater.inflate(id.photo.effect.tiktok.R.layout.gs_fragment_gallery_chooser, container, false);
        // hideHeader only hides the header row; the back button inside it is still looked up and
        // wired below.
        if (hideHeader) {
            view.findViewById(id.photo.effect.tiktok.R.id.ll_gallery_header).setVisibility(View.GONE);
        }
        backButton = view.findViewById(id.photo.effect.tiktok.R.id.gallery_header_back_button);
        backButton.setOnClickListener(clickListener);
        nextButton = view.findViewById(id.photo.effect.tiktok.R.id.gallery_next);
        countText = view.findViewById(id.photo.effect.tiktok.R.id.tv_count);

        spinnerGroup = view.findViewById(id.photo.effect.tiktok.R.id.spinnerGroup);
        spinnerText = view.findViewById(id.photo.effect.tiktok.R.id.textSpinnerGroup);
        spinnerArrow = view.findViewById(id.photo.effect.tiktok.R.id.imageSpinnerGroup);
        albumRecycler = view.findViewById(id.photo.effect.tiktok.R.id.recyclerGroupAlbum);
        nextButton.setOnClickListener(clickListener);
        countText.setOnClickListener(clickListener);
        sponsorLayout = view.findViewById(id.photo.effect.tiktok.R.id.ll_gallery_sponsor);

        // Runs ViewCreatedTask on the main thread half a second after the view is built.
        new Handler(Looper.getMainLooper())
                .postDelayed(new ViewCreatedTask(this, 0), 500);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // gridView is null until the first onResume, so a pause before that leaves
        // gridScrollPosition at -1.
        if (gridView != null) {
            // any time we have changed grid position, check this here.
            gridScrollPosition = gridView.getFirstVisiblePosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Parcelable recycler = null;
        // Saves the grid and album list state before the adapters are replaced below; any failure,
        // such as a missing layout manager, just drops the album list state.
        if (gridView != null) {
            try {
                gridState = gridView.onSaveInstanceState();
                recycler = albumRecycler.getLayoutManager().onSaveInstanceState();
            } catch (Exception e) {
                recycler = null;
            }
        }
        albums = EditorLauncher.loadAlbums(activity);
        // Each id is looked up album by album, and the search stops at the first match, whose item
        // gets its count raised; an id with no match changes nothing.
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (int i = 0; i < selectedIds.size(); ++i) {
                long imageId = selectedIds.get(i);
                Point index = null;
                for (int k = 0; k < albums.size() - 1; ++k) {
                    List<ImageItem> images = albums.get(k).filters;
                    for (int kj = 0; kj < images.size(); ++kj) {
                        if (images.get(kj).imageId == imageId) {
                            // Point holds the album index in x and the item index in y.
                            index = new Point(k, kj);
                            break;
                        }
                    }
                    if (index != null)
                        break;
                }
                if (index != null) {
                    ImageItem imageItem = albums.get(index.x).filters.get(index.y);
                    imageItem.selectionCount++;
                }
            }
        }
        gridView = getView().findViewById(id.photo.effect.tiktok.R.id.gridView);
        List<ImageItem> items = new ArrayList<>();
        if (albums != null) {
            if (albums.size() > 0) {
                // The adapter starts on the last album's images and is then switched to
                // selectedAlbum below when albums exist.
                items = albums.get(albums.size() - 1).filters;
            }
            imageAdapter = new GridAdapter(context, items, gridView);
            gridView.setAdapter(imageAdapter);
            gridView.setOnItemClickListener(this);
            if (albums.size() > 0) {
                // default to the first album when none is selected
                if (selectedAlbum < 0) {
                    selectedAlbum = 0;
                }
                // Guards against a selectedAlbum left over from a longer album list before this
                // reload.
                if (albums.size() > selectedAlbum) {
                    imageAdapter.items = albums.get(selectedAlbum).filters;
                    gridView.smoothScrollToPosition(0);
                    showAlbumList = false;
                    spinnerText.setText(albums.get(selectedAlbum).title);
                    // The arrow angle marks the state: -90 when an album is chosen here, 0 once
                    // the list is hidden, 90 while the list is shown.
                    spinnerArrow.setRotation(-90f);
                    gridView.setVisibility(View.VISIBLE);
                }
            } else {
                // With no albums the grid is hidden and an empty-state view plays a GIF; the
                // version signature keys Glide's cache to the app version, so a new build reloads
                // the image.
                gridView.setVisibility(View.GONE);
                getView().findViewById(id.photo.effect.tiktok.R.id.ll_gallery_empty).setVisibility(View.VISIBLE);
                ImageView imageView = getView().findViewById(id.photo.effect.tiktok.R.id.imv_gallery_empty);
                com.bumptech.glide.Glide.with(activity).asGif().load(id.photo.effect.tiktok.R.raw.empty1)
                        .signature(com.bumptech.glide.signature.ApplicationVersionSignature.obtain(activity))
                        .into(imageView);
            }
        }
        // The album list adapter is given the last album's images, or an empty list when there are
        // none.
        if (albums == null || albums.size() <= 0) {
            items = new ArrayList<>();
        } else {
            items = albums.get(albums.size() - 1).filters;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The adapter also receives the screen width in pixels, and the recycler lays its items
        // out in three columns with a fixed size.
        albumListAdapter = new v5.AlbumListAdapter(context, items, null, new GalleryAlbumCallback(this));
        albumListAdapter.screenWidth = screenWidth;
        GridLayoutManager lm = new GridLayoutManager(
                getContext(),
                3);
        albumRecycler.setLayoutManager(lm);
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setAdapter(albumListAdapter);

        spinnerGroup.setOnClickListener(new AlbumToggleClickListener(this));
        // Only the first resume opens the album list automatically; later resumes keep the grid
        // the user left.
        if (gridScrollPosition == -1) {
            showAlbumPicker();
        }
        // Restores the previous view only when an album is selected and is still within range.
        if (!showAlbumList && albums != null && selectedAlbum >= 0 && selectedAlbum < albums.size()) {
            imageAdapter.items = albums.get(selectedAlbum).filters;
            if (gridView != null) {
                // Posting runs the restore after the current main-thread work, once the grid has
                // taken the new adapter.
                gridView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gridState != null) {
                            gridView.onRestoreInstanceState(gridState);
                        }
                    }
                });
                // A saved position of 12 scrolls forward by 12 items; 0 needs no scroll.
                if (gridScrollPosition > 0) {
                    gridView.smoothScrollByOffset(gridScrollPosition);
                }
            }
            if (recycler != null && albumRecycler != null) {
                albumRecycler.getLayoutManager().onRestoreInstanceState(recycler);
            }
        }
        // showSaveFolder opens the first album whose title matches a fixed folder title; if none
        // matches, the grid stays as set above.
        if (showSaveFolder && albums != null) {
            int selectedFolder = -1;
            for (int i = 0; i < albums.size(); i++) {
                FilterSnapshot album = albums.get(i);
                if (album != null) {
                    String title = album.title;
                    if (title != null && title.equals("PicaStudio")) {
                        selectedFolder = i;
                        break;
                    }
                }
            }
            if (selectedFolder >= 0) {
                selectAlbum(selectedFolder);
            }
        }

    }


    public final void hideAlbumList() {
        // The list slides up by the action bar height while fading out.
        spinnerArrow.setRotation(0f);
        float topHeight = -getResources().getDimension(id.photo.effect.tiktok.R.dimen.action_bar_height);
        albumRecycler.animate()
                .translationY(topHeight)
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Visibility turns GONE only when the animation ends, so during the slide
                        // the toggle and the back handler still treat the list as showing.
                        albumRecycler.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Callers must pass a valid album index, since no bounds check is made here; the method
     * switches the grid to that album, records it as selected and collapses the list.
     */
    public final void selectAlbum(final int position) {
        imageAdapter.items = albums.get(position).filters;
        imageAdapter.notifyDataSetChanged();
        gridView.smoothScrollToPosition(0);
        showAlbumList = false;
        selectedAlbum = position;
        hideAlbumList();
        spinnerText.setText(albums.get(position).title);
        gridView.setVisibility(View.VISIBLE);
    }

    public final void showAlbumPicker() {
        // The title shows a fixed prompt while the list is open; selectAlbum replaces it with the
        // album's title.
        spinnerText.setText("Select Photo");
        spinnerArrow.setRotation(90f);
        albumRecycler.setVisibility(View.VISIBLE);
        // Clearing the listener detaches the end listener set by hideAlbumList, so an interrupted
        // hide cannot set the list to GONE after it reappears.
        albumRecycler.animate()
                .translationY(0f)
                .alpha(1f)
                .setListener(null);
    }

}
