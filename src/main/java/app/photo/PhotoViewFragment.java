/*
 * Shows one photo: it decodes the image at sourceUri on a background task, scaled down to the
 * screen and turned upright, then draws optional grid lines and a logo onto a copy and displays
 * that copy. The host activity must implement ReviewCallback, which receives save and close
 * requests and whose saved uri comes back through setImageUri. photoBitmap holds the clean decoded
 * image and editedBitmap the decorated copy, so reapplyFrame can redraw from scratch each time.
 * saveMode chooses between a save button and a delete button, and pendingSave defers opening the
 * editor until a saved uri exists. A mostly horizontal fling or the back button goes through
 * handleBack, where open menus get the first chance to consume it.
 */
package app.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.screenlayout.ScreenLayoutMenu;
import app.sticker.ShareMenuController;
import app.video.ReviewCallback;
import catalog.FrameCatalog;
import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.LogoMenuController;
import com.id.photo.effect.filters.tiktok.trending.mapping.ResourceMapper;
import com.id.photo.effect.filters.tiktok.trending.mapping.ExifReader;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.MultiToggleButton;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.data.ScreenLayoutUtil;
import decoder.BitmapDecoder;
import editor.EditorLauncher;
import menu.MenuItem2;
import id.photo.effect.tiktok.R;
import layout.ScreenLayouts;
import app.image.ImageUtil;

import java.io.IOException;

public class PhotoViewFragment extends Fragment {
    public Activity activity;
    /**
     * Set when edit is tapped in save mode. setImageUri clears it and opens the editor with the
     * newly delivered uri.
     */
    public boolean pendingSave;
    public ProgressBar loadingBar;
    public ViewGroup rootContainer;
    public View rootView;
    public GestureDetector gestureDetector;
    public boolean attached = false;
    public ImageView photoView;
    public View photoFrame, photoLogo;
    public ShareMenuController shareMenu;
    public LogoMenuController logoMenu;
    /**
     * Becomes true only in setImageUri. While it is false, onCreateView shows the loading spinner.
     */
    public boolean uriLoaded;
    /**
     * Rotation in degrees (0, 90, 180 or 270) applied to the last loaded image, passed on to
     * savePhoto.
     */
    public int orientation = 0;
    /**
     * photoBitmap stays unmodified after loading. editedBitmap is replaced by a fresh mutable copy
     * on every reapplyFrame. onDestroy recycles both.
     */
    public Bitmap photoBitmap, editedBitmap;
    /**
     * When true, onCreateView calls setSaveMode(false), so the delete button is offered instead of
     * save.
     */
    public boolean autoSaveMode = false;
    public boolean galleryMode = false;
    public boolean saveMode = false;
    /**
     * sourceUri comes from the arguments and is what gets decoded. imageUri is the saved copy and
     * is used by the editor, delete and save.
     */
    public Uri imageUri, pendingUri, sourceUri;
    /**
     * Number of grid cells drawFrame outlines. The 1x1 default draws only the outer border.
     */
    public int colCount = 1, rowCount = 1;
    public ImageLoadTask loadTask;
    public ImageView deleteOrSaveButton;
    public ImageView savedIcon;

    /**
     * Chosen from the arguments: 2 shows the filter button, 1 shows the frame toggle, and any
     * other value shows neither.
     */
    public int editMode = 0;
    public ReviewCallback listener;

    public PhotoViewFragment() {
        // Required empty public constructor

        loadTask = null;

        pendingUri = null;
        pendingSave = false;

        imageUri = null;
        uriLoaded = false;

        photoBitmap = null;
        editedBitmap = null;
        sourceUri = null;
    }

    @Override
    public void onAttach(Context context) {
        Log.d("PhotoViewFragment", "onAttach");
        super.onAttach(context);
        // The host activity must implement ReviewCallback or attaching fails.
        if (context instanceof ReviewCallback) {
            // Kept until onDetach nulls it. notifyClose and saveImage both skip their work when it
            // is null.
            listener = (ReviewCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // logoUpdater checks this flag so it does nothing once the fragment has detached.
        attached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("PhotoViewFragment", "onCreate");
        super.onCreate(savedInstanceState);

        // Without arguments the defaults stay in place: a 1x1 grid, editMode 0, both modes off and
        // no sourceUri, so onCreateView loads nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sourceUri = arguments.getParcelable("sourceUri");

            autoSaveMode = arguments.getBoolean("autoSaveMode", autoSaveMode);
            galleryMode = arguments.getBoolean("galleryMode", galleryMode);
            editMode = arguments.getInt("editMode", editMode);

            colCount = arguments.getInt("colCount", colCount);
            rowCount = arguments.getInt("rowCount", rowCount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();

        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(R.layout.gs_fragment_photo_view, container, false);
        // gestureDetector is only assigned further down this method. Touch events arrive later on
        // the main thread, after this method has returned.
        rootView.setOnTouchListener(touchListener);

        photoView = rootView.findViewById(R.id.photoView);
        photoFrame = rootView.findViewById(R.id.photoFrame);
        photoLogo = rootView.findViewById(R.id.photo_logo);
        loadingBar = rootView.findViewById(R.id.loading);

        View backBtn = rootView.findViewById(R.id.fml_cam_shutter_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        View editBtn = rootView.findViewById(R.id.imv_cam_shutter_editor);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs a saved uri. In save mode the editor opens from setImageUri once
                // the host delivers one; otherwise it opens at once with the current imageUri.
                if (saveMode) {
                    pendingSave = true;
                    saveImage(PhotoViewFragment.this);
                } else {
                    EditorLauncher.openEditor(activity, imageUri);
                }
            }
        });

        View shareBtn = rootView.findViewById(R.id.imv_cam_shutter_share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes through the first entry of the share menu's items.
                shareMenu.shareItem(null, shareMenu.shareItems[0], true);
            }
        });

        // This must run before setLoading further down, because setLoading uses deleteOrSaveButton
        // and savedIcon, which are looked up only in setSaveMode.
        setSaveMode(!autoSaveMode);

        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The photo is laid out at 3:4, so its height is width * 4 / 3. If less than 110dp would
        // be left below it, the frame is shrunk instead. For example, on a 1080x1600 screen at
        // density 3, the minimum is 330px and the gap is 1600 - 1440 = 160, so the height becomes
        // 1270 and the width 1270 * 3 / 4 = 952.
        int bottomSpaceMin = ResourceMapper.dpToPx(110);
        int photoWidth = screenWidth;
        int photoHeight = photoWidth * 4 / 3;
        int bottomSpace = screenHeight - photoHeight;
        if (bottomSpace < bottomSpaceMin) {
            photoHeight = screenHeight - bottomSpaceMin;
            ViewGroup.LayoutParams fparams = photoFrame.getLayoutParams();
            fparams.height = photoHeight;
            fparams.width = photoHeight * 3 / 4;
            photoFrame.setLayoutParams(fparams);
        }

        // The filter button and the frame toggle are mutually exclusive. drawFrame still reads the
        // frame toggle's index whatever the mode.
        if (editMode == 2) {
            View filterBtn = rootView.findViewById(R.id.btn_filter);
            filterBtn.setVisibility(View.VISIBLE);
            filterBtn.setOnClickListener(new FilterClickListener(this));
        } else if(editMode == 1) {
            MultiToggleButton frameBtn = rootView.findViewById(R.id.btn_photo_frame);
            frameBtn.setVisibility(View.VISIBLE);
            frameBtn.setOnSelectedChangeListener(new FrameSelectListener(this));
        }

        if (photoLogo != null) {
            // logoMenu stays null when the logo preference is off, and drawFrame and showBitmap
            // use that null to skip the logo.
            if (!AppSettings.isPrefEnabled(activity, "app_pref_settings_logo_key")) {
                photoLogo.setVisibility(View.GONE);
            } else {
                logoMenu = new LogoMenuController(activity, rootView);

                // Restores the last chosen logo index, defaulting to the first item.
                int defaultLogo = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getInt("pref_photo_logo_index", 0);
                MenuItem2 item = FrameCatalog.logoItems[defaultLogo];
                View menuView = logoMenu.subMenu.getMenuView(item);
                logoMenu.selectMenuItem(logoMenu.subMenu, menuView);

                // In gallery mode the submenu's close control is hidden.
                if (galleryMode) {
                    View closeContainer = logoMenu.getContainerView()
                            .findViewById(R.id.submenu_close_container);
                    if (closeContainer != null) {
                        closeContainer.setVisibility(View.GONE);
                    }
                }

                logoMenu.logoListener = new LogoListener(this);
                logoMenu.closeListener = new LogoCloseListener(this);
            }
        }

        shareMenu = new ShareMenuController(activity, rootView);

        // Same as the logo menu: in gallery mode the share submenu's close control is hidden.
        if (galleryMode) {
            View shareClose = shareMenu.getContainerView()
                    .findViewById(R.id.submenu_close_container);
            if (shareClose != null) {
                shareClose.setVisibility(View.GONE);
            }
        }

        shareMenu.shareListener = new ShareListener(this);

        gestureDetector = new GestureDetector(activity, gestureListener);

        // The spinner stays until a saved uri arrives through setImageUri.
        setLoading(!uriLoaded);
        // When a decoded bitmap survives from an earlier view of this fragment, it is redrawn onto
        // the new view without decoding again.
        if (photoBitmap != null) {
            reapplyFrame();
        }
        // Each new view starts a fresh decode of sourceUri. loadImage cancels any decode still
        // running.
        if (sourceUri != null) {
            loadImage(sourceUri);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // After a second, a countdown preference is read. While it is positive it is decremented
        // and a LogoHideRunnable is posted. With the default of 1 this happens on the first view
        // only (1 becomes 0), and later views read 0 and skip it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View logo = photoLogo;
                int indicatorThreshold = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getInt("pref_show_indicator_more_watermark", 1);
                if (indicatorThreshold > 0) {
                    int countAfter = indicatorThreshold - 1;
                    if (countAfter >= 0) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                        editor.putInt("pref_show_indicator_more_watermark", countAfter);
                        editor.apply();
                        final Handler handlerMain = new Handler(activity.getMainLooper());
                        handlerMain.post(new LogoHideRunnable(PhotoViewFragment.this, logo));
                    }
                }
            }
        }, 1000);

        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.d("PhotoViewFragment", "onDestroy");
        // Cancelling without interrupting lets the decode finish, but the result is not stored
        // because onPostExecute checks isCancelled.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
        if (photoBitmap != null) {
            if (!photoBitmap.isRecycled()) {
                photoBitmap.recycle();
            }
            photoBitmap = null;
        }
        // The view is showing editedBitmap, so it is detached here, before that bitmap is recycled
        // below.
        if (photoView != null) {
            photoView.setImageBitmap(null);
        }
        if (editedBitmap != null) {
            if (!editedBitmap.isRecycled()) {
                editedBitmap.recycle();
            }
            editedBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d("PhotoViewFragment", "onDetach");
        attached = false;
        listener = null;

        // logoUpdater is posted on the logo view, and removing it stops a queued run from touching
        // the fragment after detach.
        if (photoLogo != null) {
            photoLogo.removeCallbacks(logoUpdater);
        }

        super.onDetach();
    }

    @Override
    public void onPause() {
        Log.d("PhotoViewFragment", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("PhotoViewFragment", "onResume");
        super.onResume();
    }

    /**
     * Does nothing once detached, because onDetach nulls listener.
     */
    public void notifyClose() {
        if (listener != null) {
            listener.closeFragment(this);
        }
    }

    /**
     * Draws onto the given bitmap in place, so the caller must pass a mutable copy; reapplyFrame
     * does this.
     */
    public final void drawFrame(Bitmap bitmap, int viewWidth, int viewHeight) {
        // scale converts view pixels into bitmap pixels using the ratio of the short sides. For
        // example, a 1500x2000 bitmap in a 1080x1440 view gives 1500 / 1080 ≈ 1.39, so a 4px
        // stroke dimension becomes about 5.6 bitmap pixels. 0.5 is used while the view is
        // unmeasured.
        float scale = 0.5f;
        if (viewWidth > 0 && viewHeight > 0) {
            float bitmapMin = Math.min(bitmap.getWidth(), bitmap.getHeight());
            float viewMin = Math.min(viewWidth, viewHeight);
            scale = bitmapMin / viewMin;
        }

        // Toggle index 0 draws no lines, 2 draws black lines and any other index draws white
        // lines.
        int frameMode = ((MultiToggleButton)rootView.findViewById(R.id.btn_photo_frame)).getSelectIndex();
        int frameColor;
        if (frameMode != 0) {
            if (frameMode == 2) {
                frameColor = Color.BLACK;
            } else {
                frameColor = Color.WHITE;
            }

            int capColCount = colCount;
            int capRowCount = rowCount;
            Resources res = getResources();
            float baseStroke = res.getDimension(R.dimen.photo_frame_stroke_size);
            ScreenLayouts.FrameStyle[] frameStyles = ScreenLayoutMenu.multiCaptureItems;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(frameColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(baseStroke * scale);

            // Each cell is stroked as a rectangle. Sides on the bitmap border move inward by half
            // a stroke so the stroke is not half clipped, and every side then grows by 1px so
            // neighbouring strokes overlap. The float is truncated by the int compound assignment:
            // with a 5px stroke, a left edge at 0 becomes (int)2.5 = 2 and then 1, and a right
            // edge at 1500 becomes 1497 and then 1498.
            Rect[] rects = ScreenLayoutUtil.splitRect(new Rect(0, 0, width, height),
                    capRowCount, capColCount, false);
            float halfStrokeSize = baseStroke * scale / 2.0F;
            for (Rect r : rects) {
                if (r.left == 0) {
                    r.left += halfStrokeSize;
                }
                --r.left;

                if (r.top == 0) {
                    r.top += halfStrokeSize;
                }
                --r.top;

                if (r.right == width) {
                    r.right -= halfStrokeSize;
                }
                ++r.right;

                if (r.bottom == height) {
                    r.bottom -= halfStrokeSize;
                }
                ++r.bottom;

                canvas.drawRect(r, paint);
            }
        }

        // The logo is drawn after the grid lines, so it sits on top of them.
        if (logoMenu != null) {
            LogoMenuController.drawLogo(activity, bitmap);
        }
    }

    /**
     * Sizes and places the logo overlay view to match the image area inside photoView, using the
     * intrinsic size of the gs_no_logo drawable. It runs from showBitmap via post.
     */
    public Runnable logoUpdater = new Runnable() {
        @Override
        public void run() {
            if (attached && photoView != null && photoLogo != null) {
                Resources resource = getResources();
                Drawable photoLogoDrawable = resource.getDrawable(R.drawable.gs_no_logo);

                View logo = photoLogo;
                Drawable photoDrawable = photoView.getDrawable();
                Rect bounds = new Rect(0, 0, photoView.getWidth(), photoView.getHeight());

                int fullWidth;
                int fullHeight;
                // The displayed image size is computed as if the image is fitted inside the view,
                // keeping its aspect ratio, and centred. For example, a 2000x1500 image (1.33) in
                // a 1080x1440 view (0.75) takes the else branch, giving 1080 wide and 1080 * 1500
                // / 2000 = 810 high, with marginTop (1440 - 810) / 2 = 315.
                float photoAspectRatio = ((float)photoDrawable.getIntrinsicWidth()) / ((float)photoDrawable.getIntrinsicHeight());
                float boundsAspectRatio = ((float)bounds.width()) / ((float)bounds.height());
                if (photoAspectRatio < boundsAspectRatio) {
                    fullWidth = bounds.height() * photoDrawable.getIntrinsicWidth() / photoDrawable.getIntrinsicHeight();
                    fullHeight = bounds.height();
                } else {
                    fullWidth = bounds.width();
                    fullHeight = bounds.width() * photoDrawable.getIntrinsicHeight() / photoDrawable.getIntrinsicWidth();
                }

                int marginLeft = (bounds.width() - fullWidth) / 2;
                int marginTop = (bounds.height() - fullHeight) / 2;
                bounds.left += marginLeft;
                bounds.right -= marginLeft;
                bounds.top += marginTop;
                bounds.bottom -= marginTop;

                // bounds now covers only the visible image, so getLogoRect places the logo
                // relative to the image rather than the empty bands around it.
                Rect rect = LogoMenuController.getLogoRect(bounds,
                        photoLogoDrawable.getIntrinsicWidth(), photoLogoDrawable.getIntrinsicHeight());
                int marginRight = bounds.right - rect.right;
                ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
                // The cast needs the logo view's parent to use FrameLayout.LayoutParams, or it
                // throws.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
                flp.width = rect.width();
                flp.height = rect.height();
                // The right margin counts from the view edge as marginLeft (band width) plus the
                // logo's gap inside the image. The bottom margin reuses that same gap plus the
                // vertical band, so the logo sits the same distance from the image's right and
                // bottom edges.
                flp.setMargins(0, 0, marginLeft + marginRight, marginRight + marginTop);
                logo.setLayoutParams(flp);
            } else{
                Log.e("PhotoViewFragment", "failed to update photo logo");
            }
        }
    };

    public Runnable containerUpdater = new Runnable() {
        @Override
        public void run() {
            ResourceMapper.updateContainer(rootContainer);
        }
    };

    /**
     * Called from onCreateView, from setImageUri when the uri is null, and from saveImage when the
     * host accepts. Views are looked up again on each call, so rootView must already exist.
     */
    public void setSaveMode(final boolean saveMode) {
        this.saveMode = saveMode;

        deleteOrSaveButton = rootView.findViewById(R.id.btn_delete_or_save);
        savedIcon = rootView.findViewById(R.id.imv_cam_saved_icon);
        ImageView saveButton = rootView.findViewById(R.id.imv_cam_save);
        deleteOrSaveButton.setOnClickListener(deleteClickListener);
        deleteOrSaveButton.setImageResource(R.drawable.ic_save_delete);

        if (saveMode) {
            deleteOrSaveButton.setVisibility(View.INVISIBLE);

            savedIcon.setImageResource(R.drawable.ic_save);
            saveButton.setOnClickListener(saveClickListener);

            // Resolves the theme's borderless ripple to a drawable id for touch feedback. The
            // other branch clears it with resource id 0.
            TypedValue value = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                    value, true);
            saveButton.setBackgroundResource(value.resourceId);
        } else {
            deleteOrSaveButton.setVisibility(View.VISIBLE);

            savedIcon.setImageResource(R.drawable.gs_ic_cam_done);
            saveButton.setOnClickListener(null);
            saveButton.setBackgroundResource(0);
        }
    }

    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveImage(PhotoViewFragment.this);
        }
    };
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Success here means delete returned without throwing. Any Throwable is logged and the
            // fragment stays open.
            if (imageUri != null) {
                ContentResolver cr = activity.getContentResolver();
                final Uri deleteUri = imageUri;
                boolean deleteSucceed;
                try {
                    cr.delete(deleteUri, null, null);
                    deleteSucceed = true;
                } catch (Throwable e) {
                    Log.e("CameraStorage", "Failed to delete image: " + deleteUri);
                    deleteSucceed = false;
                }
                if (deleteSucceed) {
                    Toast.makeText(activity, getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                    notifyClose();
                }
            }
        }
    };

    /**
     * The logo menu gets the back press first, then the share menu. If either reports that it
     * consumed it, the fragment stays open; otherwise the host is asked to close.
     */
    public void handleBack() {
        if (logoMenu != null && logoMenu.handleBackPressed()) {
            return;
        }
        if (shareMenu != null && shareMenu.handleBackPressed()) {
            return;
        }
        notifyClose();
    }

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        // e1 can be null when the detector did not see the gesture's down event. Only a fling that
        // is more horizontal than vertical in both speed and distance closes: for example, dx 300,
        // dy 50, vx 2000, vy 400 closes, while equal dx and dy does not.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 != null) {
                float dx = Math.abs(e1.getX() - e2.getX());
                float dy = Math.abs(e1.getY() - e2.getY());

                if (Math.abs(velocityX) <= Math.abs(velocityY) || dx <= dy) {
                    return false;
                }

                handleBack();

                return true;
            }

            return false;
        }
    };


    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    };

    /**
     * Null or recycled bitmaps are ignored. Removing before posting keeps at most one logoUpdater
     * queued, and posting defers the measurement to a later main-thread turn.
     */
    public final void showBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled() && photoView != null) {
            photoView.setImageBitmap(bitmap);

            if (logoMenu != null && photoLogo != null) {
                photoLogo.removeCallbacks(logoUpdater);
                photoLogo.post(logoUpdater);
            }
        }
    }

    /**
     * A null uri puts the fragment back into save mode. A pending edit opens the editor once and
     * then clears the flag.
     */
    public void setImageUri(Uri uri) {
        imageUri = uri;
        setLoading(false);
        uriLoaded = true;

        if (imageUri == null) {
            setSaveMode(true);
        }

        if (pendingSave) {
            pendingSave = false;

            EditorLauncher.openEditor(activity, imageUri);
        }
    }

    /**
     * Does nothing before the view exists. Finishing loading makes the delete-or-save button
     * visible whatever setSaveMode chose.
     */
    public final void setLoading(final boolean loading) {
        if (rootView != null) {
            if (loading) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                deleteOrSaveButton.setVisibility(View.INVISIBLE);
                savedIcon.setVisibility(View.INVISIBLE);
            } else {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                deleteOrSaveButton.setVisibility(View.VISIBLE);
                savedIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the newest task can deliver a result, because the previous one is cancelled first. A
     * null uri shows a toast and closes.
     */
    public final void loadImage(Uri uri) {
        if (uri != null) {
            if (loadTask != null) {
                loadTask.cancel(false);
            }
            loadTask = new ImageLoadTask();
            loadTask.execute(uri);
        } else {
            Toast.makeText(activity, getString(R.string.cannot_load_image), Toast.LENGTH_SHORT).show();
            notifyClose();
        }
    }

    /**
     * Always copies the clean photoBitmap, so changing the frame choice never stacks old lines on
     * top of new ones. The previous copy is recycled first to free its pixels.
     */
    public void reapplyFrame() {
        if (photoBitmap != null) {
            if (editedBitmap != null) {
                editedBitmap.recycle();
            }
            editedBitmap = photoBitmap.copy(photoBitmap.getConfig(), true);
            drawFrame(editedBitmap, photoView.getWidth(), photoView.getHeight());
            showBitmap(editedBitmap);
        }
    }

    /**
     * Without a listener nothing happens. Otherwise the spinner is shown and the host gets the
     * source uri, the current saved uri and the rotation; a true answer switches to the delete
     * layout.
     */
    public static void saveImage(PhotoViewFragment fragment) {
        boolean acceptOK;
        if (fragment.listener == null) {
            acceptOK = false;
        } else {
            fragment.setLoading(true);
            acceptOK = fragment.listener.savePhoto(fragment.sourceUri, fragment.imageUri, fragment.orientation);
        }
        if (acceptOK) {
            fragment.setSaveMode(false);
        }
    }

    /**
     * Captures the screen's long side and the activity when it is constructed, so activity must be
     * set (onCreateView) before loadImage creates a task.
     */
    public class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {
        public int maxSize;
        public Context context;
        public Rect bounds;
        public int orientation;

        public ImageLoadTask() {
            bounds = new Rect();
            orientation = 0;

            DisplayMetrics dm = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            maxSize = Math.max(dm.heightPixels, dm.widthPixels);
            context = activity;
        }

        @Override
        public Bitmap doInBackground(Uri... params) {
            Uri uri = params[0];
            if (maxSize <= 0 || uri == null || context == null) {
                throw new IllegalArgumentException("bad argument to getScaledBitmap");
            }

            // read the image size
            BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
            // Reads only outWidth and outHeight, the full image size before sampling.
            sizeOptions.inJustDecodeBounds = true;
            // Decodes only the bounds, to get outWidth and outHeight. bounds keeps that full size.
            BitmapDecoder.decodeBitmap(context, uri, sizeOptions);
            Rect imageRect = new Rect(0, 0, sizeOptions.outWidth, sizeOptions.outHeight);
            if (bounds != null) {
                bounds.set(imageRect);
            }
            int width = imageRect.width();
            int height = imageRect.height();
            Bitmap photoBitmap = null;
            if (width > 0 && height > 0) {
                // halve the size until the long side fits the screen
                int longSide = Math.max(width, height);
                // The sample size is a power of two. For example, a 4000x3000 image with maxSize
                // 1920 halves 4000 to 2000 and then 1000, giving sampleSize 4 and a 1000x750
                // decode.
                int sampleSize = 1;
                while (longSide > maxSize) {
                    longSide >>>= 1;
                    sampleSize <<= 1;
                }
                // Skips decoding if sampling would shrink the short side to zero pixels.
                if (sampleSize > 0 && Math.min(width, height) / sampleSize > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    options.inSampleSize = sampleSize;
                    photoBitmap = BitmapDecoder.decodeBitmap(context, uri, options);
                }
            }

            if (context == null) {
                throw new IllegalArgumentException("bad argument to getOrientation");
            }

            // EXIF orientation code: 0 undefined, 1 normal, 3/6/8 rotated
            int exifOrientation;
            Cursor cursor = null;
            try {
                // First asks the content provider for an orientation column in degrees and maps
                // 90, 180 and 270 to codes 6, 3 and 8. Any other value counts as normal.
                cursor = context.getContentResolver()
                        .query(uri, new String[]{"orientation"}, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    int degrees = cursor.getInt(0);
                    if (degrees == 90) {
                        exifOrientation = 6;
                    } else if (degrees == 180) {
                        exifOrientation = 3;
                    } else if (degrees == 270) {
                        exifOrientation = 8;
                    } else {
                        exifOrientation = 1;
                    }
                } else {
                    ImageUtil.closeQuietly(cursor);
                    exifOrientation = 1;
                    // no orientation row: read the EXIF data of local JPEG files
                    if ("file".equals(uri.getScheme()) && "image/jpeg".equals(BitmapDecoder.getMimeType(uri))) {
                        String path = uri.getPath();
                        ExifReader exif = new ExifReader();
                        try {
                            exif.readFile(path);
                            Integer value = exif.getTagIntValue(ExifReader.TAG_ORIENTATION);
                            if (value != null && value >= 1 && value <= 8) {
                                exifOrientation = value;
                            }
                        } catch (IOException e) {
                            Log.w("ImageLoader", "Failed to read EXIF orientation", e);
                        }
                    }
                }
            } catch (SQLiteException | IllegalArgumentException | IllegalStateException e) {
                // A provider that rejects the query leaves the image unrotated.
                exifOrientation = 0;
            } finally {
                ImageUtil.closeQuietly(cursor);
            }

            // Codes 2, 4, 5 and 7 also map to 0 here, so only plain rotations are applied. For
            // example, code 6 becomes 90.
            int orientation = 0;
            if (exifOrientation == 3) {
                orientation = 180;
            } else if (exifOrientation == 6) {
                orientation = 90;
            } else if (exifOrientation == 8) {
                orientation = 270;
            }

            // Rotates into a new bitmap, which swaps width and height for 90 and 270: 1000x750
            // becomes 750x1000.
            if (orientation != 0 && photoBitmap != null) {
                Matrix matrix = new Matrix();
                matrix.preRotate(orientation);
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                        photoBitmap.getWidth(), photoBitmap.getHeight(),
                        matrix, false);
            }
            // Stored on the task and copied to the fragment in onPostExecute on the main thread.
            this.orientation = orientation;
            return photoBitmap;
        }

        @Override
        public void onPostExecute(Bitmap photoBitmap) {
            // Results from a cancelled task are dropped. Otherwise the bitmap and rotation are
            // stored before the null check, so a failed load also clears photoBitmap.
            if (!isCancelled()) {
                PhotoViewFragment.this.photoBitmap = photoBitmap;
                PhotoViewFragment.this.orientation = orientation;

                if (photoBitmap == null || photoBitmap.getWidth() == 0 || photoBitmap.getHeight() == 0) {
                    Log.w("PhotoViewFragment", "couldn't load");
                    Toast.makeText(activity, getString(R.string.cannot_load_image), Toast.LENGTH_SHORT).show();
                    // A failed load marks the activity's result as cancelled before closing.
                    getActivity().setResult(Activity.RESULT_CANCELED, new Intent());
                    notifyClose();
                } else {
                    reapplyFrame();
                }
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
