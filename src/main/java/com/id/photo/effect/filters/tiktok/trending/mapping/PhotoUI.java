/*
 * Builds the camera screen around a GL preview and routes focus taps, captures and surface events
 * between its views, the shared PreviewController and PhotoModule. The constructor inflates the
 * layout, then creates the mask, filter, screen-layout, beauty, effect and watermark menus in
 * dependency order, all sharing glRenderer and a few listener objects. A capture starts in
 * takePicture, which queues a GL task on the preview's GL thread. The finished bitmap reaches
 * onCapturedBitmap, which fills the multi-cell CaptureView, draws overlays and the watermark,
 * rotates the image, and then either answers an image-capture request or hands the image to the
 * save service. Taps go through setBlurPosition into FocusController and the renderer's focus
 * point. Surface callbacks are serialised on surfaceLock and tell PhotoModule when the preview
 * appears or goes away.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.CameraRootView;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CameraDevices;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CaptureCache;
import com.id.photo.effect.filters.tiktok.trending.gallery.pack.base.OutputFormat;
import com.id.photo.effect.filters.tiktok.trending.gallery.utils.filter.FaceView;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.MultiToggleButton;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.data.ScreenLayoutUtil;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.DragButton;
import com.id.photo.effect.filters.tiktok.trending.utility.ShutterButton;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.CameraControls;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.ControlsHost;
import com.id.photo.effect.filters.tiktok.trending.view.activity.CountDownView;
import com.id.photo.effect.filters.tiktok.trending.view.activity.name.CaptureView;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.SubMenuContainer;
import com.live.face.features.glrenderer.BitmapFilterTask;
import com.live.face.features.glrenderer.FrameCaptureTask;
import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import anim.ViewAnimations;
import app.screenlayout.FocusController;
import effect.EffectManager;
import app.face.OrientationCorrector;
import glfilter.CenterFocusFilter;
import focus.CameraFocus;
import glconfig.TextureLimits;
import id.photo.effect.tiktok.R;
import app.image.ImageUtil;
import menu.WatermarkMenu;
import orientation.OrientationTracker;
import preview.PreviewCallbackProcessor;
import preference.CameraPreferences;
import overlay.OverlayController;
import app.filter.ui2.FilterItemState;
import app.sticker2.StickerCatalog;
import app.submenu.GestureListener;
import app.submenu.MenuCallback;
import app.screenlayout.ScreenLayoutMenu;
import app.submenu.MessageBoxHost;
import app.submenu.ViewToggleListener;
import tint.IconTint;
import watermark.WatermarkOverlay;
import zoom.ZoomController;

/**
 * Acts as the listener for many collaborators at once, so one instance is handed around as a
 * callback: for example, glRenderer.attachView and BitmapFilterTask both receive this object.
 */
public class PhotoUI implements FocusController.FocusCallback, GestureListener.TouchListener, GestureListener.ScaleListener,
        CameraFocus.Listener, TextureView.SurfaceTextureListener, ControlsHost.ControlsListener, CameraRootView.RootListener,
        CameraSession.SessionCallback, PreviewController.FilterResultListener {
    private static final String TAG = "PhotoUI";

    /**
     * Evaluated once when the class loads, so StickerCatalog.stickers needs at least one entry by
     * then or class initialisation fails.
     */
    public static StickerCatalog.StickerItem defaultTheme = StickerCatalog.stickers[0];
    public SeekBar zoomSeekBar;
    public TextView zoomLabel;
    /**
     * Filled from Camera.Parameters.getMaxZoom in initializeZoom, and copied into zoomController
     * so slider values can be mapped to camera zoom steps.
     */
    public int maxZoom;
    public Animation filterNameAnimation;
    /**
     * Android zoom ratios are in hundredths, one entry per zoom step (100 means 1x);
     * initializeZoom indexes this list with the current zoom step.
     */
    public List<Integer> zoomRatios;
    public ZoomController zoomController;
    public GestureListener gestureListener;
    public boolean thumbnailPending;
    /**
     * When true, resetFocusState and updateFocusResult show focus feedback even with the blur
     * toggle off; updateFocusResult clears it after one result.
     */
    public boolean sceneChanged;
    public PreviewOverlay.Listener overlayListener;
    public ViewGroup messageBox;
    public CaptureListener captureListener;
    public int lastOrientation;
    public FocusController focusController;
    public PreferenceGroup preferenceGroup;
    public SurfaceTexture surfaceTexture;
    /**
     * Together with scaledWidth, holds the last aspect-fitted preview size so updatePreviewSize
     * pushes a new size to the face view only when it changes.
     */
    public float scaledHeight;
    public CountDownView countDownView;
    public float scaledWidth;
    public AlertDialog dialog;
    public View hiddenPanel;
    public View spareView;
    /**
     * Four to three, slightly above 4/3 as a float; updatePreviewSize divides or multiplies by it
     * to fit a 4:3 frame inside the laid-out preview.
     */
    public float aspectRatio = 1.3333334F;
    /**
     * Posted seven seconds after each message and also run when the message box is tapped;
     * hideMessageBox removes it so it cannot fire later on a box that is already gone.
     */
    public Runnable hideMessageTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.hide(messageBox);
        }
    };
    /**
     * Cleared by resetCapture when the capture grid is readied for a new series.
     */
    public boolean capturing = false;
    public boolean blurEnabled = false;
    /**
     * When true, setBlurPosition skips the focus ring but still records the touch point and moves
     * the renderer's focus point.
     */
    public boolean blurInactive = false;
    /**
     * Lets resetFocusState skip restoring the last focus point exactly once; the flag is cleared
     * whether or not it was set.
     */
    public boolean resumeRequested = false;
    /**
     * Acts only when the size really changes, so moves that keep the size do not redo the focus,
     * face and camera-focus geometry. Example: the first layout from 0x0 to 1080x1440 stores both
     * values and calls updatePreviewSize(1080, 1440).
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int width = right - left;
            int height = bottom - top;
            if (previewWidth != width || previewHeight != height) {
                previewWidth = width;
                previewHeight = height;
                updatePreviewSize(width, height);
            }
        }
    };

    /**
     * Returns true for every event, including ACTION_DOWN, because a view that ignores the down
     * event never receives the matching ACTION_UP that places the focus point.
     */
    public View.OnTouchListener focusTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setBlurPosition((int) event.getX(), (int) event.getY(), true);
            }
            return true;
        }
    };

    /**
     * Inflates the message box only on the first call and reuses it afterwards; each call sets the
     * bottom margin, sets the text and restarts the hide timer.
     */
    public MessageBoxHost messageBoxListener = new MessageBoxHost() {
        @Override
        public void showMessage(int resId, int bottomMargin) {
            if (messageBox == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                // With attachToRoot true, inflate returns rootView itself, so the container is
                // then looked up inside rootView by id.
                ViewGroup root = (ViewGroup) inflater.inflate(
                        R.layout.gs_layout_message_box, (ViewGroup) rootView, true);
                messageBox = (ViewGroup) root.findViewById(
                        R.id.message_box_container);
                messageBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideMessageTask.run();
                    }
                });
            }
            // adjust bottom margin for message box
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) messageBox
                    .getLayoutParams();
            lp.bottomMargin = bottomMargin;
            messageBox.setLayoutParams(lp);

            TextView textView = (TextView) messageBox
                    .findViewById(R.id.message_box_text);
            if (textView != null) {
                textView.setText(resId);
            }

            ViewUtils.show(messageBox);
            // hide the message box after 7 seconds
            uiHandler.removeCallbacks(hideMessageTask);
            uiHandler.postDelayed(hideMessageTask, 7000);
        }
    };

    /**
     * Shared by several menus to react when one of their panels opens or closes, by hiding the
     * more panel, hiding the bottom panel, or shifting the bottom panel out of the way.
     */
    public ViewToggleListener focusListener = new ViewToggleListener() {
        @Override
        public void onViewToggled(View v, boolean on) {
            int viewId = v.getId();
            View controlPanel = rootView.findViewById(
                    R.id.bottom_panel);

            if (on && viewId == R.id.more) {
                // hide the more panel if it is visible
                if (morePanel.getVisibility() == View.VISIBLE) {
                    ViewAnimations.hide(morePanel);
                }
            } else if (viewId == R.id.ll_cam_sticker) { // for sticker
                controlPanel.setVisibility(on ? View.GONE : View.VISIBLE);
            } else if (controlPanel != null) {
                // Example: the panel is at screen y 1600 with height 300 and the toggled view
                // reports y 1700, which is below 1900, so the panel is translated by -200 pixels.
                if (on) {
                    // if the toggled view overlaps the control panel, move the panel up above it
                    int[] location = new int[2];
                    controlPanel.getLocationOnScreen(location);
                    int panelPosX = location[0];
                    int panelPosY = location[1];

                    float touchY = v.getY();

                    float panelHeight = controlPanel.getHeight();

                    if (touchY < (panelPosY + panelHeight)) {
                        controlPanel.setTranslationY((touchY - (panelPosY + panelHeight)));
                    }
                } else {
                    // Closing a panel puts the control panel back at its laid-out position.
                    controlPanel.setTranslationY(0);
                }
            }
        }
    };

    /**
     * Together with previewWidth, holds the last laid-out preview size; both stay 0 until the
     * first layout, and onSurfaceTextureAvailable uses them only when both are non-zero.
     */
    public int previewHeight = 0;
    public int previewWidth = 0;

    /**
     * Posted one second after each accepted tap in setBlurPosition; a newer tap removes the older
     * post, so only the last tap's reset runs.
     */
    public Runnable focusResetTask = new Runnable() {
        @Override
        public void run() {

            if (focusController != null) {
                focusController.resetFocus();
            }
        }
    };

    /**
     * While true, showThumbLoading does nothing, so the thumbnail spinner stays as laid out.
     */
    public boolean firstLaunch = true;
    /**
     * Held by both surface callbacks so that reading and replacing surfaceTexture cannot
     * interleave between them.
     */
    public final Object surfaceLock = new Object();
    public CameraActivity activity;
    public PhotoModule photoModule;
    public CameraPreferences filterEffect;
    public View rootView;
    public RenderOverlay renderOverlay;
    public View flashOverlay;
    public GLSurfaceView glSurfaceView;
    public View previewLayout;
    public PreviewController glRenderer;
    public View shutterDest;
    public View mainButtonBar;
    public ImageView flashIcon;
    public ImageView touchIcon;
    public ImageView brightnessIcon;
    public ShutterButton shutterButton;
    public FaceView faceView;
    public FaceTarget faceTarget;
    public CameraControls cameraControls;
    public final OrientationTracker orientationTracker;
    public Handler uiHandler;
    public OrientationCorrector mediaHelper;
    public OverlayController overlayController;
    public TimeTickReceiver stickerHelper;
    /**
     * Subtracted from the vertical travel in hideCameraControls, so the shrunken button bar stops
     * this far above the sticker shutter target.
     */
    public float shutterMargin;
    public CaptureView captureView;
    public View settingsButton;
    public View switchCameraButton;
    public View editPanel;
    public View stickerPanel;
    public View beautyPanel;
    public View filterPanel;
    public View morePanel;
    public DragButton clearButton;
    public MaskSubMenu stickerManager;
    public PreviewCallbackProcessor previewProcessor;
    public android.content.Context detectorContext;
    public LogoView logoView;
    public FilterController filterManager;
    public ScreenLayoutMenu screenLayoutMenu;
    /** Set while a multi-cell capture layout is chosen. */
    public boolean multiCapture;
    public View filterSeekBarPanel;
    public View filterSubmenu;
    public BeautyManager beautyManager;
    public EffectManager effectManager;
    public WatermarkOverlay watermarkOverlay;
    public WatermarkMenu watermarkMenu;
    public ToggleButton blurToggle;
    public LinearLayout flashButton;
    public View touchButton;
    public MultiToggleButton timerToggle;
    public View timerButton;
    public Switch autoSaveSwitch;
    public Switch touchSwitch;
    public ImageView galleryButton;
    public ImageView thumbnailView;
    public View addItemIndicator;
    public View previewCover;

    /**
     * Every later findViewById depends on the inflate call running first. The menus must be built
     * in their listed order, because each later one takes fields set by the earlier ones:
     * glRenderer, stickerManager, filterManager and watermarkOverlay.
     */
    public PhotoUI(CameraActivity activity, PhotoModule photoModule, CameraPreferences filterEffect, View rootView) {
        Log.d(TAG, "PhotoUI constructor");
        this.activity = activity;
        this.photoModule = photoModule;
        this.filterEffect = filterEffect;
        this.rootView = rootView;
        activity.getLayoutInflater().inflate(R.layout.gs_photo_module2, (ViewGroup) this.rootView, true);
        renderOverlay = (RenderOverlay) this.rootView.findViewById(R.id.render_overlay);
        flashOverlay = this.rootView.findViewById(R.id.flash_overlay);
        glSurfaceView = (GLSurfaceView) this.rootView.findViewById(R.id.gl_surface_preview);
        previewLayout = this.rootView.findViewById(R.id.preview_layout);
        // Sizes reach updatePreviewSize through this listener, so the focus ring and camera-focus
        // mapping follow every resize of the preview.
        previewLayout.addOnLayoutChangeListener(layoutChangeListener);
        // The focus ring follows taps on the preview (setBlurPosition with touch).
        focusController = new FocusController();
        previewLayout.setOnTouchListener(focusTouchListener);
        // Created before any menu, because the mask, filter, screen-layout and beauty menus all
        // receive this same renderer; attachView also registers this object as its result
        // listener.
        glRenderer = new PreviewController(this.activity);
        glRenderer.attachView(glSurfaceView, this);
        shutterDest = this.rootView.findViewById(R.id.imv_cam_sticker_shutter_dest);
        mainButtonBar = this.rootView.findViewById(R.id.ll_cam_main_button);
        flashIcon = (ImageView) this.rootView.findViewById(R.id.imv_flash);
        touchIcon = (ImageView) this.rootView.findViewById(R.id.imv_touch);
        brightnessIcon = (ImageView) this.rootView.findViewById(R.id.imv_brightness);

        // shrink the preview when a 4:3 preview leaves too little room below it
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int minBottomSpace = ViewUtils.dpToPx(110);
        // Example: on a 1080x1600 screen, if minBottomSpace is 330 px, then 1600 - 1440 = 160 is
        // too little, so the preview becomes 1270 tall and 1270 * 3 / 4 = 952 wide, which keeps
        // 4:3 and leaves 330 px below.
        if (heightPixels - widthPixels * 4 / 3 < minBottomSpace) {
            int previewHeight = heightPixels - minBottomSpace;
            ViewGroup.LayoutParams layoutParams = previewLayout.getLayoutParams();
            layoutParams.height = previewHeight;
            layoutParams.width = previewHeight * 3 / 4;
            previewLayout.setLayoutParams(layoutParams);
        }

        shutterButton = (ShutterButton) this.rootView.findViewById(R.id.shutter_button);
        ViewStub stub = (ViewStub) this.rootView.findViewById(R.id.face_view_stub);
        // A ViewStub removes itself from the tree once it is inflated, so the lookup can return
        // null. In that case faceView and faceTarget stay null, and focus feedback falls back to
        // focusController.
        if (stub != null) {
            stub.inflate();
            faceView = (FaceView) this.rootView.findViewById(R.id.face_view);
            faceTarget = faceView;
        }
        cameraControls = (CameraControls) this.rootView.findViewById(R.id.camera_controls);
        orientationTracker = new OrientationTracker();
        // Bound to the main looper, so hideMessageTask and focusResetTask run on the UI thread
        // even when they are posted from elsewhere.
        uiHandler = new Handler(this.activity.getMainLooper());
        mediaHelper = new OrientationCorrector();
        stickerHelper = new TimeTickReceiver(this.activity);
        shutterMargin = this.activity.getResources().getDimension(R.dimen.cam_sticker_shutter_margin);
        this.activity.findViewById(R.id.ll_cam_test_sticker).setVisibility(View.GONE);
        captureView = (CaptureView) this.activity.findViewById(R.id.capture_view);

        settingsButton = this.rootView.findViewById(R.id.btn_setting);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        switchCameraButton = this.rootView.findViewById(R.id.btn_switch_camera);
        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        editPanel = this.rootView.findViewById(R.id.rlt_cam_edit);
        stickerPanel = this.rootView.findViewById(R.id.rlt_cam_sticker);
        beautyPanel = this.rootView.findViewById(R.id.rlt_cam_beauty);
        filterPanel = this.rootView.findViewById(R.id.rlt_cam_filter);
        morePanel = this.rootView.findViewById(R.id.ll_cam_more);
        ImageView moreButton = (ImageView) this.rootView.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new MoreClickListener(this, moreButton));
        this.rootView.findViewById(R.id.btn_cam_home).setOnClickListener(new CamHomeClickListener(this));
        this.rootView.findViewById(R.id.ll_cam_sticker_more).setOnClickListener(new StickerMoreClickListener(this));

        // switching is useless with a single camera
        if (CameraDevices.getInstance().cameraCount <= 1) {
            switchCameraButton.setEnabled(false);
            switchCameraButton.setAlpha(0.5F);
        }

        if (clearButton == null) {
            clearButton = (DragButton) this.rootView.findViewById(R.id.btn_clear);
            clearButton.setOnDragButtonListener(new ClearDragListener(this));
            View layout = this.previewLayout;
            if (layout != null) {
                // Posted so the task runs after the next layout pass, when previewLayout has its
                // real size.
                layout.post(new ClearButtonLayoutTask(this));
            }
        }
        if (previewProcessor == null) {
            // The mask menu starts face detection through these once a mask is picked.
            previewProcessor = new PreviewCallbackProcessor();
            detectorContext = this.activity;
            logoView = (LogoView) this.rootView.findViewById(R.id.logo_view);
        }
        if (stickerManager == null) {
            // The mask menu reports panel toggles through focusListener, messages through
            // messageBoxListener, and other events through PhotoUiCallback.
            MaskSubMenu manager = new MaskSubMenu(this.activity, this.rootView, glRenderer, null);
            stickerManager = manager;
            manager.toggleListener = focusListener;
            manager.menuListener = messageBoxListener;
            manager.callback = new PhotoUiCallback(this);
        }
        if (filterManager == null) {
            FilterController manager = new FilterController(this.activity, this.rootView, glRenderer);
            filterManager = manager;
            manager.toggleListener = focusListener;
            manager.selectionListener = new FilterSelectListener(this);
            // stickerManager is dereferenced here, so the mask menu must already exist; it is
            // created just above.
            stickerManager.filterController = manager;
            filterSeekBarPanel = this.rootView.findViewById(R.id.ll_cam_filter_seekbar);
            filterSubmenu = this.rootView.findViewById(R.id.submenu_filter);
            // This later assignment replaces focusListener from a few lines up, so filter panel
            // toggles reach FilterSeekListener instead.
            filterManager.toggleListener = new FilterSeekListener(this);
        }
        if (screenLayoutMenu == null) {
            ScreenLayoutMenu menu = new ScreenLayoutMenu(this.activity, this.rootView, glRenderer);
            screenLayoutMenu = menu;
            menu.toggleListener = focusListener;
            menu.messageBox = messageBoxListener;
            // Needs filterManager, which is why the screen-layout menu is built after the filter
            // menu.
            menu.menuController = filterManager;
            menu.listener = new CameraListener(this);
        }
        if (beautyManager == null) {
            BeautyManager manager = new BeautyManager(this.activity, this.rootView, glRenderer, filterManager);
            beautyManager = manager;
            manager.toggleListener = new BeautyToggleListener(this);
            manager.messageBoxHost = messageBoxListener;
            manager.beautyListener = new BeautyListener(this);
        }
        if (effectManager == null) {
            effectManager = new EffectManager(this.activity, this.rootView);
            effectManager.toggleListener = new EffectCallback(this);
        }
        if (watermarkOverlay == null) {
            WatermarkOverlay overlay = watermarkOverlay = new WatermarkOverlay(this.activity, stickerHelper);
            // Registered with renderOverlay so the watermark is drawn over the preview; the menu
            // below edits this same overlay instance.
            renderOverlay.addRenderer(overlay);
        }
        if (watermarkMenu == null) {
            watermarkMenu = new WatermarkMenu(this.activity, (ViewGroup) this.rootView, watermarkOverlay, stickerHelper);
        }
        if (blurToggle == null) {
            blurToggle = (ToggleButton) this.rootView.findViewById(R.id.btn_blur);
            blurToggle.setOnCheckedChangeListener(new BlurToggleListener(this));
        }
        if (flashButton == null) {
            flashButton = (LinearLayout) this.rootView.findViewById(R.id.ll_cam_flash);
            flashButton.setOnClickListener(new FlashClickListener(this));
        }
        if (touchButton == null) {
            touchButton = this.rootView.findViewById(R.id.ll_cam_touch);
            touchButton.setOnClickListener(new TouchClickListener(this));
        }
        if (timerToggle == null) {
            timerToggle = (MultiToggleButton) this.rootView.findViewById(R.id.btn_timer);
            // the stored seconds pick the index (SECONDS is sorted; a value not listed gives a
            // negative index, which the button takes as its first)
            timerToggle.setSelectIndex(Arrays.binarySearch(TimerSelectListener.SECONDS, Integer.parseInt(filterEffect.getString(
                    "pref_camera_timer_key", activity.getString(R.string.pref_camera_timer_default)))));
            timerToggle.setOnSelectedChangeListener(new TimerSelectListener(this));
        }
        if (timerButton == null) {
            timerButton = this.rootView.findViewById(R.id.ll_cam_timer);
            timerButton.setOnClickListener(new TimerClickListener(this));
        }
        if (autoSaveSwitch == null) {
            autoSaveSwitch = (Switch) this.rootView.findViewById(R.id.swt_cam_autosave);
            autoSaveSwitch.setOnCheckedChangeListener(new AutoSaveListener(this));
            // The listener is attached before setChecked, and a Switch reports only real state
            // changes, so AutoSaveListener runs here only if the stored value differs from the
            // layout's initial state.
            autoSaveSwitch.setChecked(AppSettings.isPrefEnabled(activity, "app_pref_settings_auto_save_key"));
        }
        if (touchSwitch == null) {
            touchSwitch = (Switch) this.rootView.findViewById(R.id.swt_cam_touch);
            touchSwitch.setOnCheckedChangeListener(new TouchSwitchListener(this));
            // Same ordering as the auto-save switch: TouchSwitchListener fires here only if the
            // stored value changes the switch.
            touchSwitch.setChecked(filterEffect.preferences.getBoolean("app_pref_settings_touch_capture_key", false));
        }
        if (galleryButton == null) {
            galleryButton = (ImageView) this.rootView.findViewById(R.id.btn_gallery);
            galleryButton.setOnClickListener(new GalleryClickListener(this));
        }
        View homeButton = this.rootView.findViewById(R.id.btn_home);
        if (homeButton != null) {
            homeButton.setOnClickListener(new HomeClickListener(this));
            // With a default of 2, the new-item dot on the home button shows until the stored
            // count drops to 0 or below.
            if (PreferenceManager.getDefaultSharedPreferences(this.activity).getInt("app_pref_launcher_new_indi_key", 2) > 0) {
                this.rootView.findViewById(R.id.indi_new_home).setVisibility(View.VISIBLE);
            }
        }
        thumbnailView = (ImageView) this.rootView.findViewById(R.id.preview_thumb);
        thumbnailView.setOnClickListener(new ThumbnailClickListener(this));
        addItemIndicator = this.rootView.findViewById(R.id.indi_add_item);

        // notify the menu callback about every filter item that is not selected
        SubMenuContainer subMenu = filterManager.subMenu;
        // With no children the loop makes no calls; the selected item is skipped, and nothing is
        // reported when no listener is set.
        int childCount = subMenu.containerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageMenuView child = (ImageMenuView) subMenu.containerView.getChildAt(i);
            if (child.getItem() != subMenu.selectedItem) {
                MenuCallback callback = subMenu.subMenuChangedListener;
                if (callback != null) {
                    callback.onMenuDismissed(child);
                }
            }
        }
        previewCover = this.rootView.findViewById(R.id.preview_cover);
        // The saved camera filter is selected first; a restored multi-filter layout keeps it to
        // put back.
        filterManager.refresh(filterEffect);
        // Restoring the layout reaches the timer and capture buttons, so it waits for all views.
        screenLayoutMenu.restoreState();
    }

    /**
     * Example: a stored timer value of "3" shows 3 on a visible countdown, and "0" sets 0 but
     * hides the view. parseInt throws if the stored value is not a number.
     */
    public void updateTimerLabel() {
        if (filterEffect != null) {
            int currTimeToCapture = Integer.parseInt(filterEffect.getString("pref_camera_timer_key",
                    activity.getString(R.string.pref_camera_timer_default)));

            // The countdown view is inflated on first use, so callers need not call initCountDown
            // first.
            if (countDownView == null) {
                initCountDown();
            }
            if (currTimeToCapture > 0) {
                countDownView.setText(currTimeToCapture);
                countDownView.setVisibility(View.VISIBLE);
            } else {
                countDownView.setText(currTimeToCapture);
                countDownView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Undoes hideCameraControls by making the panels visible, restoring the normal shutter icon
     * and colour, and animating the button bar back to full size and zero offset.
     */
    public final void showCameraControls() {
        editPanel.setVisibility(View.VISIBLE);
        stickerPanel.setVisibility(View.VISIBLE);
        beautyPanel.setVisibility(View.VISIBLE);
        filterPanel.setVisibility(View.VISIBLE);

        shutterButton.setImageResource(R.drawable.ic_camera_shutter);
        shutterButton.setColorFilter(null);

        mainButtonBar.animate().scaleX(1f).scaleY(1f).translationY(0)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Hides the edit, sticker, beauty and filter panels but keeps their space, then shrinks the
     * button bar to two thirds and slides it onto the sticker shutter position.
     */
    public final void hideCameraControls(boolean sticker) {
        editPanel.setVisibility(View.INVISIBLE);
        stickerPanel.setVisibility(View.INVISIBLE);
        beautyPanel.setVisibility(View.INVISIBLE);
        filterPanel.setVisibility(View.INVISIBLE);

        int[] location = new int[2];
        if (sticker) {
            shutterButton.setImageResource(R.drawable.ic_camera_sticker_shutter);
        }

        // animate main button bar towards the sticker shutter position
        shutterButton.getLocationOnScreen(location);

        int sourY = location[1];

        int[] targetLocation = new int[2];
        shutterDest.getLocationOnScreen(targetLocation);

        int targetY = targetLocation[1];

        // Example: shutter at screen y 1700, target at y 1500, margin 40, so the bar moves by
        // -240. setListener(null) clears any listener left on this view's reused animator by an
        // earlier animation.
        mainButtonBar.animate().scaleX(0.66f).scaleY(0.66f).translationY(targetY - sourY - shutterMargin)
                .setInterpolator(new DecelerateInterpolator()).setListener(null).start();
    }

    /**
     * Shows the flash mode (an index in FlashClickListener.MODES) on its icon and sets it on the
     * open camera.
     */
    public void setFlashMode(int index) {
        flashIcon.setImageLevel(index);
        CameraManager.CameraProxy device = photoModule.cameraDevice;
        if (device != null) {
            // Read-modify-write of the full parameter set: the current parameters are fetched,
            // only the flash mode is changed, and all of them are written back.
            Camera.Parameters parameters = ((CameraManager.CameraProxyImpl) device).getParameters();
            parameters.setFlashMode(FlashClickListener.MODES[index]);
            ((CameraManager.CameraProxyImpl) device).setParameters(parameters);
        }
    }

    public void cancelCountDown() {
        // Zeroing remainingSeconds and dropping pending message 1 stops the ticks; isCountingDown
        // reads remainingSeconds, so it turns false at once.
        if (countDownView != null && countDownView.remainingSeconds > 0) {
            countDownView.remainingSeconds = 0;
            countDownView.handler.removeMessages(1);
            countDownView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With a bitmap, the image is filtered from that bitmap; without one, the next preview frame
     * is captured. Either way the GL work is queued on the preview's GL thread and reports back to
     * this object. The return value tells whether every capture cell has been counted.
     */
    public final boolean takePicture(Bitmap bitmap, boolean captureGif) {

        if (this.captureView != null) {
            CaptureView captureView = this.captureView;
            // count the shot, capped at the number of cells
            int count = ++captureView.captureCount;
            int total = captureView.rows * captureView.columns;
            // Example: a 2x2 grid has 4 cells; a fifth call raises the count to 5, which is pulled
            // back to 4 without redrawing.
            if (count > total) {
                captureView.captureCount = total;
            } else {
                captureView.invalidate();
            }
        }

        PhotoModule module = this.photoModule;
        // The front camera is passed on together with the JPEG rotation and the mirror preference.
        boolean front = CameraDevices.getInstance().getCameraInfos()[module.cameraIndex].facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        int jpegRotation = this.photoModule.jpegRotation;

        // The mirror preference defaults to true, so front-camera shots are mirrored unless the
        // user turned that off.
        if (bitmap != null) {
            PreviewController preview = this.glRenderer;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean mirror = sp.getBoolean("app_pref_settings_mirror_mode_key", true);

            // nothing is rendered until the preview surface is ready
            if (preview.surfaceReady && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                int maxTexSize = TextureLimits.maxTextureSize;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Example: with a texture limit of 4096, a 6000x4000 bitmap becomes 4096 by 4096 *
                // 4000 / 6000 = 2730, keeping the aspect ratio. The original is recycled, so the
                // caller must not use the bitmap it passed in afterwards.
                if (width > maxTexSize || height > maxTexSize) {
                    if (width > height) {
                        height = maxTexSize * height / width;
                        width = maxTexSize;
                    } else {
                        width = maxTexSize * width / height;
                        height = maxTexSize;
                    }
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    bitmap.recycle();
                    bitmap = scaled;
                }

                preview.glView.queueEvent(new BitmapFilterTask(preview, bitmap, mirror, jpegRotation, front, this, captureGif));
            }
        } else {
            PreviewController preview = this.glRenderer;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean mirror = sp.getBoolean("app_pref_settings_mirror_mode_key", true);

            // If the surface is not ready, nothing is queued, yet the shot was already counted in
            // captureView above.
            if (preview.surfaceReady) {
                preview.glView.queueEvent(
                        new FrameCaptureTask(preview, mirror, jpegRotation, front, this));
            }
        }

        // The caller can use this to tell that the last cell of a multi-cell layout has just been
        // taken.
        return this.captureView.isComplete();
    }

    public void clearActiveFocus() {
        // Clears whichever indicator is currently active: the face view while faces are shown,
        // otherwise the focus ring.
        FilterItemState active = this.getActiveFocusTarget();
        if (active != null) {
            active.clear();
        }
    }

    public void hideMessageBox() {
        // The pending auto-hide is cancelled as well, so it cannot run later against a box that is
        // already hidden.
        if (this.messageBox != null && messageBox.getVisibility() == View.VISIBLE) {
            uiHandler.removeCallbacks(hideMessageTask);
            messageBox.setVisibility(View.GONE);
        }
    }

    public void enableShutter(boolean enabled) {
        if (shutterButton != null) {
            shutterButton.setEnabled(enabled);
        }
        // The shutter is dimmed to 40% opacity while disabled, so the state is visible as well as
        // enforced.
        if (enabled) {
            shutterButton.setAlpha(1.0F);
        } else {
            shutterButton.setAlpha(0.4F);
        }
    }

    // the face view takes the focus indication while faces are detected
    public final FilterItemState getActiveFocusTarget() {
        return faceView != null && faceView.hasFaces() ? faceView : focusController;
    }

    public void hideMorePanel() {
        if (morePanel.getVisibility() == View.VISIBLE) {
            ViewAnimations.hide(morePanel);
        }
    }

    public void hideStickerMenu() {
        stickerManager.setSubmenuVisible(false);
    }

    /**
     * Inflated into previewLayout so the countdown sits over the preview; photoModule is told when
     * the countdown ends.
     */
    public final void initCountDown() {
        activity.getLayoutInflater().inflate(R.layout.gs_count_down_to_capture2, (ViewGroup) previewLayout, true);
        countDownView = (CountDownView) rootView.findViewById(R.id.count_down_to_capture);
        countDownView.setCountDownFinishedListener(photoModule);
    }

    public void initializeZoom(Camera.Parameters parameters) {
        // Nothing happens without zoom support or without a zoomController, so zoomRatios can stay
        // null.
        if (parameters != null && parameters.isZoomSupported() && zoomController != null) {
            maxZoom = parameters.getMaxZoom();
            zoomRatios = parameters.getZoomRatios();
            ZoomController zoom = zoomController;
            if (zoom != null) {
                zoom.maxZoom = maxZoom;
                int currentZoom = parameters.getZoom();
                float min = zoom.minValue;
                // Maps the camera's zoom step onto the controller's range. Example: range 0..100,
                // maxZoom 30 and current step 15 give value 50.
                zoom.value = (int) ((zoom.maxValue - min) * currentZoom / zoom.maxZoom + min);
                ZoomController controller = zoomController;
                int ratio = zoomRatios.get(parameters.getZoom()).intValue();
                // ratio is in hundredths: keep the integer part and the first decimal
                int tenths = ratio / 10;
                controller.zoomSig = tenths / 10;
                controller.zoomFraction = tenths % 10;
                zoomController.listener = new ZoomChangeListener();
            }
        }
    }

    public boolean isCountingDown() {
        return countDownView != null && countDownView.remainingSeconds > 0;
    }

    public boolean isBlurChecked() {
        // All three conditions must hold, so a disabled toggle counts as off even if it is
        // checked.
        return blurToggle != null && blurToggle.isChecked() && blurToggle.isEnabled();
    }

    /**
     * Receives each finished frame. For a multi-cell layout, each frame is drawn into its cell and
     * the method returns until the grid is full. The combined or single bitmap then gets the
     * overlay and watermark and is rotated, and is finally returned to a capture request or saved
     * and shown as the thumbnail.
     */
    public void onCapturedBitmap(Bitmap bitmap, int rotation, boolean gifFrame) {
        Bitmap result = bitmap;
        Log.d(TAG, "onCapturedBitmap, width(" + bitmap.getWidth() + ") height(" + bitmap.getHeight() + ")");
        CaptureView capture = captureView;
        OutputStream stream = null;
        // multi-cell capture: draw each shot into its cell until every cell is filled
        if (capture.rows * capture.columns > 1) {
            boolean complete;
            // A count of 0 or less means no shot was counted for this frame, for example after a
            // reset, so the frame is dropped and the grid stays incomplete.
            if (capture.captureCount <= 0) {
                complete = false;
            } else {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // The combined bitmap is created from the first shot's size. Example for a square
                // grid: a 720x960 shot has min 720, and 1440 is not above 1440, so the scale is 2
                // and the canvas is 1440x1920. A 1080x1440 shot uses scale 1440/1080, which also
                // gives 1440x1920. Non-square grids keep scale 1.
                if (capture.bitmap == null) {
                    float scale = 1.0F;
                    int min = Math.min(width, height);
                    if (capture.columns == capture.rows && min < 1440) {
                        if (min * 2.0F > 1440.0F) {
                            scale = 1440.0F / min;
                        } else {
                            scale = 2.0F;
                        }
                    }
                    capture.bitmap = Bitmap.createBitmap((int) (width * scale), (int) (height * scale), bitmap.getConfig());
                }
                Rect src = new Rect(0, 0, width, height);
                Rect[] cells = ScreenLayoutUtil.splitRect(new Rect(0, 0, capture.bitmap.getWidth(), capture.bitmap.getHeight()),
                        capture.rows, capture.columns, false);
                // captureCount is 1-based, so the first shot lands in cells[0].
                Rect cell = cells[capture.captureCount - 1];
                int columns = capture.columns;
                int rows = capture.rows;
                // Example: a 1080x1440 shot in 1 row and 2 columns gives a cell of 540x1440, so
                // the source becomes the strip from x 270 to 810 across the full height.
                if (columns != rows) {
                    // crop the centre part that matches the cell shape
                    int cellHeight = height / rows;
                    int cellWidth = width / columns;
                    int left = (width - cellWidth) / 2;
                    src.top = (height - cellHeight) / 2;
                    src.bottom = src.top + cellHeight;
                    src.left = left;
                    src.right = left + cellWidth;
                }
                Canvas canvas = new Canvas(capture.bitmap);
                // With fillAll, one shot is repeated in every cell instead of filling only its
                // own.
                if (capture.fillAll) {
                    for (int i = 0; i < cells.length; i++) {
                        canvas.drawBitmap(bitmap, src, cells[i], null);
                    }
                } else {
                    canvas.drawBitmap(bitmap, src, cell, null);
                }
                capture.invalidate();
                complete = capture.isComplete();
            }
            // The incoming frame is always recycled here, so after this point only capture.bitmap
            // holds the pixels.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Until the grid is full, the shutter is re-enabled and the capture stays marked in
            // progress so the next shot can be taken.
            if (!complete) {
                enableShutter(true);
                photoModule.setCaptureInProgress(true);
                return;
            }
            result = captureView.getCapturedBitmap();
        }
        // From here on, result is either the single frame or the combined grid bitmap.
        photoModule.setCaptureInProgress(false);
        showThumbLoading(true);
        // Overlay drawing, rotation and saving all happen only when a capture listener is set;
        // otherwise the capture ends here with only the loading indicator shown.
        if (captureListener != null) {
            CaptureView overlayCapture = captureView;
            if (overlayCapture != null && overlayCapture.overlay != null) {
                overlayCapture.drawOverlay(new Canvas(result), rotation);
            }
            WatermarkOverlay overlay = this.watermarkOverlay;
            if (overlay != null && overlay.enabled) {
                if (result != null) {
                    Canvas canvas = new Canvas(result);
                    if (overlay.bitmap != null && overlay.srcRect != null && overlay.bounds != null) {
                        // The watermark was placed in view coordinates, so it is scaled by result
                        // width over view width. Example: 1440 over 720 gives scale 2, so bounds
                        // (10,20,110,70) become (20,40,220,140). It is turned back by (360 -
                        // rotation) % 360 about its own centre.
                        float scale = (float) result.getWidth() / overlay.getViewWidth();
                        Rect dst = new Rect();
                        Rect bounds = overlay.bounds;
                        dst.left = (int) (bounds.left * scale);
                        dst.top = (int) (bounds.top * scale);
                        dst.right = (int) (bounds.right * scale);
                        dst.bottom = (int) (bounds.bottom * scale);
                        canvas.save();
                        canvas.rotate((360 - rotation) % 360, dst.centerX(), dst.centerY());
                        canvas.drawBitmap(overlay.bitmap, overlay.srcRect, dst, null);
                        canvas.restore();
                    }
                }
            }
            int frameHeight = glRenderer.renderer.frameHeight;
            int frameWidth = glRenderer.renderer.frameWidth;
            int rotationRest = rotation % 180;
            int reviewWidth = rotationRest == 0 ? frameWidth : frameHeight;
            if (rotationRest != 0) {
                frameHeight = frameWidth;
            }
            // captureListener must actually be a PhotoModule.CaptureCallback, or this cast throws.
            PhotoModule.CaptureCallback callback = (PhotoModule.CaptureCallback) captureListener;
            OutputFormat format = OutputFormat.JPG;
            if (result != null) {
                int jpegRotation = callback.outer.jpegRotation;
                // Rotation is applied to the pixels before encoding or saving.
                if (jpegRotation != 0) {
                    result = ViewUtils.rotateBitmap(result, jpegRotation);
                }
                PhotoModule module = callback.outer;
                // Only for a capture request that is not a GIF frame: the photo is encoded to JPEG
                // and kept on the module. With quickCapture set, the method stops after that and
                // only re-enables the shutter.
                if (module.isImageCaptureIntent && !gifFrame) {
                    byte[] jpegData = ImageUtil.bitmapToJpegBytes(result);
                    result.recycle();
                    module.jpegImageData = jpegData;
                    if (!module.quickCapture) {
                        Uri saveUri = module.saveUri;
                        if (saveUri != null) {
                            try {
                                stream = module.contentResolver.openOutputStream(saveUri);
                                stream.write(jpegData);
                                stream.close();
                                // Set only once the bytes have been written to the caller's URI.
                                module.activity.setResult(Activity.RESULT_OK);
                                module.activity.finish();
                            } catch (IOException e) {
                                // The caller learns that no photo was written. The stream is
                                // closed below.
                                module.activity.setResult(Activity.RESULT_CANCELED);
                                module.activity.finish();
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        } else {
                            // Without a save URI, the caller gets a small thumbnail in the "data"
                            // extra, turned by the rotation read from the JPEG's EXIF data; a
                            // failed EXIF read is only logged.
                            Intent intent = new Intent("inline-data");
                            Bitmap thumbnail = ViewUtils.makeBitmap(jpegData, 51200);
                            ExifReader exif = new ExifReader();
                            try {
                                exif.readExif(jpegData);
                            } catch (IOException e) {
                                Log.w("Exif", "Failed to read EXIF data", e);
                            }
                            module.activity.setResult(Activity.RESULT_OK, intent.putExtra("data", ViewUtils.rotateBitmap(thumbnail, exif.getRotationDegrees())));
                            module.activity.finish();
                        }
                    }
                    // The shutter is re-enabled whether or not the activity was finished above.
                    module.photoUI.enableShutter(true);
                } else {
                    // A GIF frame is cached and shown but not saved here. Marking the state
                    // THUMBNAIL_DONE keeps a later path from drawing the thumbnail again.
                    if (gifFrame) {
                        CaptureCache.putBitmap(module.activity, result);
                        if (module.reviewEnabled) {
                            module.activity.setCapturedImage(null, result);
                        }
                        if (module.thumbnailEnabled) {
                            // a copy, as the cached frame must outlive the thumbnail's recycle
                            module.photoUI.updateThumbnail(result, true);
                        }
                        module.captureState = PhotoModule.CaptureState.THUMBNAIL_DONE;
                    } else {
                        if (module.reviewEnabled) {
                            // The after-capture screen opens with the grid's columns and rows,
                            // except when a thumbnail is already done and the module is not
                            // paused.
                            if (module.captureState != PhotoModule.CaptureState.THUMBNAIL_DONE || module.paused) {
                                module.activity.showAfterCaptureFragment(true, captureView.columns, captureView.rows);
                            }
                        } else if (!module.paused && !module.quickCapture && module.cameraState == 3 && module.cameraDevice != null) {
                            module.setCameraState(0);
                            // without a review to close, the capture grid is readied here
                            resetCapture();
                            module.setupPreview(false);
                        }
                        // Skipped when an earlier GIF frame already set the thumbnail.
                        if (module.thumbnailEnabled && module.captureState != PhotoModule.CaptureState.THUMBNAIL_DONE) {
                            module.photoUI.updateThumbnail(result, true);
                        }
                        MediaSaveService service = module.activity.mSaveService;
                        byte[] jpegData = module.jpegImageData;
                        long captureTime = module.captureStartTime;
                        Location location = module.locationManager.getCurrentLocation();
                        ImageSavedListener savedListener = new ImageSavedListener(callback, result, format, 0);
                        // Saving runs as an asynchronous task that gets the JPEG bytes from the
                        // module together with the rotated bitmap; ImageSavedListener is told when
                        // it finishes.
                        service.new ImageSaveTask(format, jpegData, "capture-temp.jpg", captureTime, 0, location, savedListener)
                                .execute(new Bitmap[]{result});
                    }
                    module.activity.updateStorageHint();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Stores how long this handling took after the JPEG callback time, and logs
                    // it.
                    module.jpegCallbackFinishTime = currentTimeMillis - module.jpegPictureCallbackTime;
                    Log.v("PhotoModule", "mJpegCallbackFinishTime = " + module.jpegCallbackFinishTime + "ms");
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Notifies the module only when a different texture arrives, so repeated callbacks with
        // the same texture do not set the preview up twice. A size already known from layout is
        // applied right away.
        synchronized (surfaceLock) {
            Log.v(TAG, "SurfaceTexture ready. st = " + surface);
            boolean sameSurface = surface != null && surface.equals(this.surfaceTexture);
            this.surfaceTexture = surface;
            if (!sameSurface) {
                photoModule.onPreviewUIReady();
            }
            int layoutWidth = this.previewWidth;
            if (layoutWidth != 0) {
                int layoutHeight = this.previewHeight;
                if (layoutHeight != 0) {
                    updatePreviewSize(layoutWidth, layoutHeight);
                }
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true tells the TextureView to release the texture itself. The camera's handler
        // gets message 101, and the module is told, only while a camera device is open.
        synchronized (surfaceLock) {
            surfaceTexture = null;
            PhotoModule module = this.photoModule;
            CameraSession.CameraProxy device = module.cameraDevice;
            if (device != null) {
                ((CameraManager.CameraProxyImpl) device).outer.handler.obtainMessage(101, null).sendToTarget();
                module.onPreviewUIDestroyed();
            }
            Log.w(TAG, "SurfaceTexture destroyed");
            return true;
        }
    }

    public void resetFocusState() {
        // Acts only when blur is on or the scene changed. It restarts the focus animation and,
        // unless a resume asked to skip it, puts the ring back at the last stored point without
        // counting it as a touch.
        if (this.isBlurChecked() || this.sceneChanged) {
            this.getActiveFocusTarget().showStart();
            if (!this.resumeRequested) {
                FocusController focus = this.focusController;
                this.setBlurPosition(focus.focusX, focus.focusY, false);
            }
            this.resumeRequested = false;
        }
    }

    public void updateFocusResult(boolean postDelay) {
        // Clearing sceneChanged here means one scene change produces exactly one result animation
        // when blur is off.
        if (this.isBlurChecked() || this.sceneChanged) {
            this.getActiveFocusTarget().showResult(postDelay);
            this.sceneChanged = false;
        }
    }

    public void setPreviewActive(boolean active) {
        // Deactivation always reaches the module, but activation is reported only when a beauty
        // option other than 0 is selected; the renderer's frameReady flag follows active in both
        // cases.
        if (!active) {
            photoModule.onPreviewInactive();
        } else if (beautyManager.selection != 0) {
            photoModule.onPreviewActive();
        }
        glRenderer.renderer.frameReady = active;
    }

    /**
     * Also forgets the stored last-capture URI, so the gallery button stays in place of the
     * thumbnail after a restart.
     */
    public void clearThumbnail() {
        galleryButton.setVisibility(View.VISIBLE);
        thumbnailView.setImageBitmap(null);
        thumbnailView.setVisibility(View.GONE);
        AppSettings.saveLastCaptureUri(activity, null);
    }

    public void resetCapture() {
        // Empties the capture grid, hides the loading indicator and shows the watermark panel
        // again, so a new series can begin.
        captureView.reset();
        showThumbLoading(false);
        watermarkMenu.panel.setVisibility(View.VISIBLE);
        capturing = false;
    }

    /**
     * Coordinates are local to preview_layout, whose bounds start at 0,0; a point outside returns
     * false and changes nothing. Example: on a 1080x1440 preview, a tap at (270, 360) gives a ring
     * radius of 1440 * 0.4 = 576 and a normalised point of (0.25, 0.25).
     */
    public boolean setBlurPosition(int x, int y, boolean touch) {

        Log.d(TAG, "setBlurPosition(), x = " + x + ", y = " + y);

        View preview = rootView.findViewById(R.id.preview_layout);
        Rect bound = new Rect(0, 0, preview.getWidth(), preview.getHeight());
        if (!bound.contains(x, y)) {
            return false;
        }

        // after preview layout test, record the click point
        if (photoModule != null && touch) {
            photoModule.setTouchPoint(x, y);
        }

        if (!this.blurInactive) {
            int radius = (int) (Math.max(bound.width(), bound.height()) * 0.4F);

            // remove previous pending reset focus task and post a new one
            uiHandler.removeCallbacks(focusResetTask);
            uiHandler.postDelayed(focusResetTask, 1000);

            this.focusController.resetFocus();
            FocusController focus = this.focusController;

            // The ring's lock flag is the inverse of the module's AE lock state.
            boolean aeAwbLock = !this.photoModule.aeLocked;
            int viewWidth = focus.getViewWidth();
            int viewHeight = focus.getViewHeight();
            // The view size comes from updatePreviewSize; before the first layout it is 0, and the
            // ring is skipped.
            if (viewWidth > 0 && viewHeight > 0) {
                focus.aeAwbLock = aeAwbLock;
                focus.active = true;
                focus.radius = radius;
                focus.bounds = bound;
                // The ring jumps to the point only in state 0 or 1; in any other state the stored
                // position is left alone.
                if (focus.state == 0) {
                    focus.handler.removeCallbacks(focus.hideTask);
                    focus.focusX = x;
                    focus.focusY = y;
                    focus.moveTo(x, y);
                } else if (focus.state == 1) {
                    focus.handler.removeCallbacks(focus.hideTask);
                    focus.focusX = x;
                    focus.focusY = y;
                    focus.moveTo(x, y);
                }
                // The blur bitmap is allocated once at the first known view size and reused for
                // every later tap.
                if (focus.blurBitmap == null) {
                    focus.blurBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    focus.blurCanvas = new Canvas(focus.blurBitmap);
                }
                focus.visible = true;
                focus.refresh();
            }
        }

        int relX = x - bound.left;
        int relY = y - bound.top;
        FilterController filterMenu = this.filterManager;
        if (filterMenu != null) {
            int width = bound.width();
            int height = bound.height();
            GLPreviewRenderer filterProcessor = filterMenu.renderer.renderer;

            // focus X, Y as ratio of whole preview.
            float normalX = (float) relX / width;
            float normalY = (float) relY / height;

            // pass the focus point to the renderer.
            PointF focusPoint = filterProcessor.focusPoint;
            focusPoint.x = normalX;
            focusPoint.y = normalY;
            CenterFocusFilter beautyFilter = filterProcessor.beautyFilter;
            // Matches the 0.4 factor used for the on-screen ring radius above.
            beautyFilter.focusPass.focusRadius = 0.4F;
            // Y is flipped because GL texture coordinates start at the bottom, so the earlier
            // example's centre is (0.25, 0.75).
            PointF center = new PointF(normalX, 1.0F - normalY);
            beautyFilter.focusPass.center = center;
        }
        return true;
    }

    public void updateThumbnail(Bitmap bitmap, boolean copy) {
        if (bitmap != null && galleryButton != null) {
            // Pass copy as true when the caller still needs the bitmap, because the bitmap used
            // here is recycled after it is cropped.
            if (copy) {
                bitmap = bitmap.copy(bitmap.getConfig(), true);
            }
            galleryButton.setVisibility(View.GONE);
            ImageView thumb = this.thumbnailView;
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                // crop the bitmap into a centred circle
                int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap circle = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                Shader.TileMode mode = Shader.TileMode.CLAMP;
                BitmapShader shader = new BitmapShader(bitmap, mode, mode);
                Matrix matrix = new Matrix();
                shader.getLocalMatrix(matrix);
                matrix.setTranslate((circle.getWidth() - bitmap.getWidth()) / 2,
                        (circle.getHeight() - bitmap.getHeight()) / 2);
                shader.setLocalMatrix(matrix);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setShader(shader);
                Canvas canvas = new Canvas(circle);
                float radius = canvas.getWidth() / 2;
                canvas.drawCircle(radius, radius, radius, paint);
                bitmap.recycle();
                bitmap = circle;
            }
            // A bitmap with a zero width or height is shown as it is, without the circle crop.
            thumb.setImageBitmap(bitmap);
            this.thumbnailView.setVisibility(View.VISIBLE);
        }
    }

    public final void tintIcon(ImageView view, boolean highlight) {
        // Highlighted icons use the shared tint; others get the white colour with SRC_ATOP, which
        // recolours only the icon's opaque pixels.
        if (highlight) {
            IconTint.apply(activity, view);
        } else {
            view.setColorFilter(activity.getResources().getColor(R.color.text_white),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void updatePreviewSize(int width, int height) {
        // The focus ring spans the whole preview layout.
        focusController.viewWidth = width;
        focusController.viewHeight = height;
        float newWidth;
        int newHeight;
        // Fits a 4:3 frame inside the given size. Example: a 1080x1920 portrait layout gives
        // min(1080, 1440) = 1080 wide and min(1920, 1440) = 1440 tall.
        if (width > height) {
            newWidth = Math.min(width, (int) (height * aspectRatio));
            newHeight = Math.min(height, (int) (width / aspectRatio));
        } else {
            newWidth = Math.min(width, (int) (height / aspectRatio));
            newHeight = Math.min(height, (int) (width * aspectRatio));
        }
        float newHeightF = newHeight;
        if (scaledWidth != newWidth || scaledHeight != newHeightF) {
            scaledWidth = newWidth;
            scaledHeight = newHeightF;
            FaceTarget target = this.faceTarget;
            // faceTarget is only ever set to the FaceView in the constructor, so this cast holds
            // for the shown code.
            if (target != null) {
                FaceView view = (FaceView) target;
                view.previewWidth = (int) newWidth;
                view.previewHeight = (int) newHeightF;
            }
        }
        PhotoModule module = this.photoModule;
        RectF previewRectF = new RectF(0.0F, 0.0F, width, height);
        Rect rect = new Rect();
        ViewUtils.rectFToRect(previewRectF, rect);
        CameraFocus focus = module.cameraFocus;
        // The camera focus matrix is rebuilt only when the preview rectangle changes, so repeated
        // same-size layouts cost nothing.
        if (focus != null && !focus.previewRect.equals(rect)) {
            focus.previewRect.set(rect);
            focus.updateMatrix();
        }
    }

    public void showThumbLoading(boolean show) {
        if (!firstLaunch) {
            View view = rootView.findViewById(R.id.thumb_loading);
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showFilterName(String name) {
        // Both the normal and bold labels get the same name, so the two text layers stay in sync.
        TextView filterNameText = (TextView) activity.findViewById(R.id.filter_name);
        filterNameText.setText(name);
        filterNameText = (TextView) activity.findViewById(R.id.filter_name_bold);
        filterNameText.setText(name);

        final View filterNameContainer = activity.findViewById(R.id.filter_name_container);
        // The animation is loaded once; its listener shows the container when the animation starts
        // and hides it when it ends.
        if (filterNameAnimation == null) {
            filterNameAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.gs_filter_change_anim);
            filterNameAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    filterNameContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    filterNameContainer.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Resetting and clearing before starting makes a quick second filter change restart the
        // fade from the beginning.
        filterNameAnimation.reset();
        filterNameContainer.clearAnimation();
        filterNameContainer.startAnimation(filterNameAnimation);
    }

    /**
     * Required by SurfaceTextureListener; size changes reach updatePreviewSize through
     * layoutChangeListener instead.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * Also required by the interface; nothing needs to happen on each new frame.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Assigned to zoomController.listener in initializeZoom; with an empty body it adds no
     * behaviour of its own.
     */
    public class ZoomChangeListener implements ZoomController.Listener {
    }

    /**
     * Only FaceView is stored in faceTarget, and updatePreviewSize casts it back to FaceView.
     */
    public interface FaceTarget {
    }

    /**
     * onCapturedBitmap casts the stored listener to PhotoModule.CaptureCallback, so that is the
     * type it must have.
     */
    public interface CaptureListener {
    }
}
