/*
 * Lets the user place a loaded photo inside a decorative frame, then renders the result to a new
 * bitmap for saving. The fragment holds the photo, the frame and the frame's background bitmap
 * along with their screen matrices. FrameView lays these out to fit the screen, draws them, and
 * lets the user pinch and drag the photo. Every change to the photo's matrix is passed on to the
 * sticker and text views in stickerContainer so they move with it. On confirm, the same drawing
 * runs again on an off-screen canvas, text is drawn on top, and the bitmap is handed to the host
 * activity's save task.
 */
package com.id.photo.effect.filters.tiktok.trending.view.event.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.gallery2.BaseMvpFragment;
import decorate.DecorateView;
import app.filter.ui.FrameBitmapCallback;
import app.filter.ui.FrameHierarchyListener;
import app.filter.ui.FrameTouchListener;
import stickerhelper.StickerFragmentHolder;
import app.sticker.StickerFrameFragment;
import stickerview.StickerView;
import app.gallery.ControllerHolder;
import app.gallery.FragmentContainerHolder;
import filters.TextEditorFragment;
import textsticker.TextStickerView;
import touch.TouchHelper;
import app.editor.ui.AppUtils;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.TabPagerAdapter;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyCallback;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyController;
import com.id.photo.effect.filters.tiktok.trending.check.tools.render.FrameActivity;
import com.id.photo.effect.filters.tiktok.trending.gallery.FrameChildFragment;
import com.live.face.sticker.TextData;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;

import id.photo.effect.tiktok.R;


public class FrameFragment extends BaseMvpFragment<BeautyCallback, BeautyController<BeautyCallback>> {
    /**
     * Subtracted from the screen height when FrameView computes fitHeight; with 0 it has no
     * effect.
     */
    public static final int HEIGHT_OFFSET = 0;
    @BindView(R.id.ctlFrameBottom)
    public View frameCategory;
    @BindView(R.id.llSb)
    public View transparentFrame;
    @BindView(R.id.btn_frame_ok)
    public View mBtnOk;
    @BindView(R.id.llMore)
    public ConstraintLayout llMore;
    @BindView(R.id.view_pagger)
    public ViewPager mViewPager;
    @BindView(R.id.header)
    public RelativeLayout mHeader;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.btnCancel)
    public ImageView btnCancel;
    @BindView(R.id.btn_frame_view)
    public ImageButton mViewImage;
    @BindView(R.id.sbTransparent)
    public SeekBar sbTransparent;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    /**
     * Created in onCreateView only when photoBitmap is already set, so it stays null if no photo
     * was supplied.
     */
    public FrameFragment.FrameView editView;
    /**
     * The frame's background image: in frame mode the photo is drawn only where this bitmap is
     * opaque.
     */
    public Bitmap originalBitmap;
    public Bitmap frameBitmap;
    /**
     * Must be set before onCreateView runs, because FrameView's constructor and layout read its
     * size directly.
     */
    public Bitmap photoBitmap;
    /**
     * imageMatrix places the photo on screen and is changed by gestures; frameMatrix and
     * originalMatrix share one scale and offset, so the frame and its background stay aligned.
     */
    public Matrix imageMatrix,frameMatrix, originalMatrix;
    public TabPagerAdapter pagerAdapter;
    public StickerFragmentHolder stickerHelper;
    public FragmentActivity attachedActivity, hostActivity;
    public FrameLayout stickerContainer;
    /**
     * Filled from the default display in onCreateView, before FrameView is built, because its
     * constructor reads them.
     */
    public int screenHeight = 0, screenWidth = 0;
    /**
     * -1 means no frame is selected: the photo is shown alone and touch gestures are ignored.
     */
    public int selectedFrameIndex = -1;
    public int containerId;
    /**
     * 140dp in pixels, for example 420 at a density of 3; FrameView subtracts it from the screen
     * height to get availableHeight.
     */
    public float bottomInset;

    /**
     * Reuses the shared combinedMatrix object, so callers must use the result before calling
     * again. extraMatrix is reset to identity first, so the result always equals imageMatrix.
     */
    public Matrix getCombinedMatrix() {
        combinedMatrix.reset();
        extraMatrix.reset();
        combinedMatrix.set(imageMatrix);
        combinedMatrix.postConcat(extraMatrix);
        return combinedMatrix;
    }


    /**
     * Shared buffer returned by getCombinedMatrix.
     */
    public Matrix combinedMatrix = new Matrix();
    public Matrix extraMatrix = new Matrix();

    /**
     * Created in onCreateView and later checked by onSaveInstanceState, which saves nothing while
     * it is null.
     */
    public ControllerHolder textHelper;

    /**
     * The id of the container that text editor fragments are placed into when they are reattached
     * after a restore.
     */
    public FrameFragment() {
        this.containerId = R.id.pip_text_view_fragment_container;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    /**
     * Covers the case where onAttach ran before an activity was available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.hostActivity == null) {
            this.hostActivity = this.getActivity();
        }
    }


    /**
     * Builds the editing surface. The frame view is added centred in the root, and the seek bar
     * and sticker container are brought in front of it. Without a photo, a toast is shown and
     * nothing else is set up. When the state is being restored, editor fragments left over in the
     * fragment manager are removed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_frame, container, false);
        this.rootView = root;
        ViewGroup rootGroup = (ViewGroup)root;
        this.attachedActivity = this.activity;

        // Example: at a density of 2.75 this is 385 pixels.
        this.bottomInset = getResources().getDisplayMetrics().density * 140.0F;

        if (photoBitmap == null) {
            Toast toast = Toast.makeText(attachedActivity, getString(R.string.loading_error_message), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        } else {
            // The screen size has to be known before the FrameView constructor runs, because the
            // constructor lays out the image from it.
            WindowManager wm = attachedActivity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            editView = new FrameFragment.FrameView(attachedActivity);
            RelativeLayout.LayoutParams frameParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            rootGroup.addView(editView, frameParams);
            // Adding editView puts it on top, so the transparency bar must be raised again to stay
            // visible and usable.
            root.findViewById(R.id.llSb).bringToFront();

            // Sticker views sit above the photo. The hierarchy listener reacts to views being
            // added or removed here.
            stickerContainer = root.findViewById(R.id.sticker_view_container);
            stickerContainer.bringToFront();
            stickerContainer.setOnHierarchyChangeListener(new FrameHierarchyListener(this));

            ControllerHolder helper = new ControllerHolder();
            textHelper = helper;

            StickerFragmentHolder stickerHolder = new StickerFragmentHolder();
            stickerHelper = stickerHolder;

            if (savedInstanceState != null) {
                // drop editor fragments restored by the system and reattach the text editor callback
                FragmentActivity activity = attachedActivity;
                FrameLayout activeEditText = stickerContainer;
                if (activity != null && activeEditText != null) {

                    FragmentManager fm = activity.getSupportFragmentManager();
                    // The assignment stores the restored text editor in helper.controller. The
                    // block runs only when the tag lookup found one.
                    if ((helper.controller = (TextEditorFragment) fm.findFragmentByTag("myTextLibFragmentTag")) != null) {
                        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                        transaction.remove(helper.controller);
                        transaction.commit();

                        // Keeps a reference to the removed fragment so its callback can still be
                        // set after the transaction.
                        TextEditorFragment controller = helper.controller;
                        fm = activity.getSupportFragmentManager();
                        if (helper.controller == null) {
                            helper.controller = (TextEditorFragment) fm.findFragmentByTag("myTextLibFragmentTag");
                        }
                        if (helper.editorStateListener == null) {
                            // The listener is created only once per helper, using the activity,
                            // container and fragment manager found above.
                            helper.editorStateListener = new FragmentContainerHolder(helper, activity, activeEditText, containerId, fm);
                        }

                        controller.callback = helper.editorStateListener;
                    }
                }

                StickerFragmentHolder stickers = stickerHelper;
                if (stickers != null) {
                    FragmentActivity stickerActivity = attachedActivity;
                    FrameLayout stickerParent = stickerContainer;
                    if (stickerActivity != null && stickerParent != null) {
                        FragmentManager stickerManager = stickerActivity.getSupportFragmentManager();
                        // A restored sticker fragment is only removed; no callback is reattached.
                        if ((stickers.controller = (StickerFrameFragment) stickerManager.findFragmentByTag("myStickerFragmentTag")) != null) {
                            androidx.fragment.app.FragmentTransaction transaction = stickerManager.beginTransaction();
                            transaction.remove(stickers.controller);
                            transaction.commit();
                        }
                    }
                }
            }
        }
        return root;
    }
    /**
     * Frees the frame and background bitmaps that setBitmaps handed over; photoBitmap is left
     * alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
        }
        this.originalBitmap = null;
        if (this.frameBitmap != null) {
            this.frameBitmap.recycle();
        }
        this.frameBitmap = null;
    }
    /**
     * Draws the photo, or the photo masked by a background plus a frame, and turns pinch and drag
     * gestures into changes to imageMatrix. It reads the outer fragment's bitmaps, matrices and
     * screen size directly, so all of these must be set before it is constructed.
     */
    public class FrameView extends android.view.View {
        public static final int DEFAULT_ZERO = 0;
        /**
         * The photo's rectangle on screen, refreshed by updateMatrices after each gesture.
         */
        public RectF imageBounds = new RectF();
        public RectF originalBounds = new RectF();
        public float lastTouchX;
        public float lastTouchY;
        public float offsetX, offsetY, availableHeight;
        public float fitHeight;
        public float fitScale;
        public float initialOffsetX, initialOffsetY;
        public float photoScale;
        /**
         * -1 means no pointer is being tracked.
         */
        public int activePointerId = -1;
        /**
         * The background bitmap's rectangle on screen. A drag counts only if it starts inside this
         * area.
         */
        public RectF touchBounds = new RectF();
        /**
         * Paints whose alpha is set by the transparency seek bar. This paint draws the frame, or
         * the photo alone when no frame is selected.
         */
        public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * Its SRC_IN mode keeps the photo's pixels only where the layer already holds the
         * background's pixels.
         */
        public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public float[] centerPoint = new float[2];
        public RectF clipRect = new RectF();
        /**
         * True when the last ACTION_DOWN fell outside touchBounds; moves are then ignored until
         * the next down.
         */
        public boolean outsideTouch = true;
        public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public float[] scratchPoint = new float[2];

        /**
         * Only allocated here; no gesture shown reads it.
         */
        public PointF pivotPoint;
        /**
         * Width the photo or frame is scaled to fill. layoutImage resets it to screenWidth.
         */
        public float containerWidth;

        public float viewWidth;
        /**
         * Passed to AppUtils.calculateSampleSize when saving, to get the output bitmap's target
         * size.
         */
        public int maxDimension = 1280;
        public ScaleGestureDetector scaleDetector;

        public float bitmapWidth, bitmapHeight;

        /**
         * The order matters: the bounds and layout are computed first, then the gesture detectors
         * are built. The guides are sized from the screen, for example 1080 pixels wide gives
         * 27-pixel dashes and a 4.5-pixel stroke. Both values fall back to 5 when the screen width
         * is 0.
         */
        public FrameView(Context context) {
            super(context);
            this.pivotPoint = new PointF();
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.containerWidth = screenWidth;
            this.updateBounds();
            this.layoutImage();
            this.scaleDetector = new ScaleGestureDetector(
                    context,
                    new ScaleListener());
            // Cached size of the photo, used by drawRect and the guide paths.
            bitmapWidth = photoBitmap.getWidth();
            bitmapHeight = photoBitmap.getHeight();
            this.touchHelper = new TouchHelper(touchListener);
            drawRect.set(0,0, bitmapWidth, bitmapHeight);
            float guideSpacing = screenWidth / 40f;
            if (guideSpacing <= 0f) guideSpacing = 5f;
            float strokeWidth = guideSpacing / 6f;
            if (strokeWidth <= 0f) strokeWidth = 5f;
            guidePaint.setStrokeWidth(strokeWidth);
            // Dashes and gaps are equal in length.
            guidePaint.setPathEffect(new DashPathEffect(new float[]{guideSpacing, guideSpacing}, 0f));
            guidePaint.setStyle(Paint.Style.STROKE);
            this.updateGuides();
        }

        public TouchHelper touchHelper;
        /**
         * Reset to 0 when a secondary pointer is lifted.
         */
        public float pinchDelta = 0f;
        public float defaultScale = 4f;
        /**
         * Passed to TouchHelper, which receives every touch event in onTouchEvent.
         */
        public TouchHelper.TouchListener touchListener = new TouchHelper.TouchListener() {

        };
        /**
         * Refreshes the photo's screen bounds from imageMatrix after a gesture and moves the child
         * stickers to match.
         */
        public final void updateMatrices() {
            this.imageBounds.set(
                    0.0F, 0.0F,
                    photoBitmap.getWidth(),
                    photoBitmap.getHeight());
            imageMatrix.mapRect(imageBounds);
            this.originalBounds.set(
                    0.0F, 0.0F,
                    photoBitmap.getWidth(),
                    photoBitmap.getHeight());
            updateChildMatrices(getCombinedMatrix());
        }

        /**
         * Draws the current state onto any canvas. onDraw uses this for the screen and onFrameOk
         * uses it for the output bitmap, which is why it depends only on the matrices. In frame
         * mode the background and photo are composited in an offscreen layer, so that SRC_IN clips
         * the photo to the background alone and not to what is already on the canvas.
         */
        public final void drawContent(Canvas canvas) {
            if (selectedFrameIndex != -1) {
                clipRect.set(0.0F,
                                0.0F,
                                screenWidth, screenHeight);
                if (originalBitmap != null && !originalBitmap.isRecycled()) {
                    // The layer covers the whole screen in the canvas's current coordinates, and
                    // it is merged back by restoreToCount.
                    int savedLayerCount = canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawBitmap(originalBitmap, originalMatrix, this.bitmapPaint);
                    if (photoBitmap != null && !photoBitmap.isRecycled()) {
                        canvas.drawBitmap(photoBitmap, imageMatrix, this.maskPaint);
                    }

                    canvas.restoreToCount(savedLayerCount);
                }

                // The frame is drawn after the layer is restored, so it sits on top of the clipped
                // photo and is not masked.
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawBitmap(frameBitmap, frameMatrix, this.framePaint);
                }
            } else {
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    canvas.drawBitmap(photoBitmap, imageMatrix, this.framePaint);
                }
            }
        }
        /**
         * Centre of the background bitmap on screen, used as the pivot for pinch scaling. It
         * reuses one array, and it needs originalBitmap to be non-null.
         */
        public float[] getCenterPoints() {
            this.centerPoint[0] = originalBitmap.getWidth() / 2.0F;
            this.centerPoint[1] = originalBitmap.getHeight() / 2.0F;
            originalMatrix.mapPoints(this.centerPoint);
            return this.centerPoint;
        }
        /**
         * True when the bitmap, scaled to containerWidth, is no taller than fitHeight. Example: at
         * 1080 wide, a 1000x2000 bitmap scales by 1.08 to 2160 high, which does not fit a
         * fitHeight of 1770.
         */
        public boolean fitsHeight(Bitmap bitmap) {
            float scale = this.containerWidth / bitmap.getWidth();
            return this.fitHeight >= bitmap.getHeight() * scale;
        }
        /**
         * Recomputes every matrix from scratch, which throws away the user's pan and zoom. In
         * frame mode the frame sets fitScale and offsets, and the photo is scaled to cover the
         * background and then centred on it. With no frame, the photo alone is fitted and centred.
         */
        public void layoutImage() {
            float originalWidth, originalHeight;
            if (photoBitmap != null) {
                this.updateBounds();
                this.containerWidth = screenWidth;
                if (originalBitmap == null) {
                    originalWidth = photoBitmap.getWidth();
                    originalHeight = photoBitmap.getHeight();
                } else {
                    originalWidth = originalBitmap.getWidth();
                    originalHeight = originalBitmap.getHeight();
                }

                // Example: with an 800x800 background and an 800x400 photo the ratios are 1 and 2,
                // so imageScale is 2 and the photo covers the background at 1600x800.
                float widthRatio = originalWidth / photoBitmap.getWidth();
                float heightRatio = originalHeight / photoBitmap.getHeight();
                float imageScale = Math.max(widthRatio, heightRatio);
                // Screen height minus the toolbar height. For example, 1920 minus 150 gives 1770.
                this.fitHeight = screenHeight - DEFAULT_ZERO - this.getResources().getDimension(R.dimen.height_toolbar)- HEIGHT_OFFSET;
                boolean isHeightFit;

                int contentWidth, contentHeight;
                // When a frame is selected its size decides the fit, because the background and
                // photo are placed in the frame's coordinates.
                if (frameBitmap == null) {

                    isHeightFit = fitsHeight(photoBitmap);
                    contentWidth = photoBitmap.getWidth();
                    contentHeight = photoBitmap.getHeight();
                } else {
                    isHeightFit = fitsHeight(frameBitmap);
                    contentWidth = frameBitmap.getWidth();
                    contentHeight = frameBitmap.getHeight();
                }
                if (isHeightFit) {
                    this.fitScale = this.containerWidth / contentWidth;
                    // updateBounds has just set viewWidth to screenWidth, so this offset is 0 and
                    // the content spans the full width.
                    this.offsetX = (int)((screenWidth - this.viewWidth) / 2.0F);
                } else {
                    // Fits the content by height and centres it across the width. Example: a
                    // 1000x2000 frame with fitHeight 1770 gets fitScale 0.885 and offsetX 540 -
                    // 442.5 = 97.5.
                    this.fitScale = this.fitHeight / contentHeight;
                    this.offsetX = screenWidth / 2.0F - (contentWidth * this.fitScale / 2.0F);
                }

                float scaledImageHeight = contentHeight * this.fitScale;
                // Centres the content vertically on the full screen. Continuing the example, 960 -
                // 885 gives offsetY = 75.
                this.offsetY = (screenHeight  + 0.0F) / 2.0F- scaledImageHeight / 2.0F;
                // With no frame, the photo gets its own fit-and-centre transform directly in
                // screen coordinates.
                if (selectedFrameIndex == -1) {
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }
                    imageMatrix.reset();
                    if (fitsHeight(photoBitmap)) {
                        this.photoScale = this.containerWidth / photoBitmap.getWidth();
                        this.initialOffsetX = (int)((screenWidth - this.viewWidth) / 2.0F);
                    } else {
                        this.photoScale = this.fitHeight / photoBitmap.getHeight();
                        this.initialOffsetX = screenWidth / 2.0F - (photoBitmap.getWidth() * this.photoScale / 2.0F);
                    }

                    this.initialOffsetY = (screenHeight + 0.0F) / 2.0F- photoBitmap.getHeight() * this.photoScale / 2.0F;
                    imageMatrix.postScale(this.photoScale, this.photoScale);
                    imageMatrix.postTranslate(this.initialOffsetX, this.initialOffsetY);
                } else {
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }

                    imageMatrix.reset();
                    // In frame mode, the scale is applied first in the background's pixel space;
                    // the screen scale and offset follow further down.
                    imageMatrix.postScale(imageScale, imageScale);
                }

                // Centres the covering photo on the original in bitmap pixels. In the example
                // above the photo scales to 1600x800, giving photoLeft = -400 and photoTop = 0.
                // On screen these offsets are scaled by fitScale like the original.
                float photoLeft = -(photoBitmap.getWidth() * imageScale - originalWidth) / 2.0F;
                float photoTop = -(photoBitmap.getHeight() * imageScale - originalHeight) / 2.0F;
                // The frame and background use the same fitScale and offset because layoutImage
                // sized them from the frame, so the background is assumed to share the frame's
                // pixel size.
                frameMatrix = new Matrix();
                frameMatrix.reset();
                frameMatrix.postScale(this.fitScale, this.fitScale);
                frameMatrix.postTranslate(this.offsetX, this.offsetY);
                originalMatrix = new Matrix();
                originalMatrix.reset();
                originalMatrix.postScale(this.fitScale, this.fitScale);
                if (selectedFrameIndex != -1) {
                    imageMatrix.postScale(this.fitScale, this.fitScale);
                }
                originalMatrix.postTranslate(this.offsetX, this.offsetY);
                if (selectedFrameIndex != -1) {
                    // The photo's offset from the background is scaled to screen size, then added
                    // to the background's screen position.
                    imageMatrix.postTranslate(this.offsetX + photoLeft * this.fitScale, this.offsetY + photoTop * this.fitScale);
                    // Only in frame mode does a drag have an area to start in. Otherwise
                    // onTouchEvent returns before any hit test.
                    this.touchBounds.set(0f, 0f, originalBitmap.getWidth(), originalBitmap.getHeight());
                    originalMatrix.mapRect(this.touchBounds);
                }
                updateChildMatrices(getCombinedMatrix());
            }
        }
        /**
         * Builds a centre vertical and a centre horizontal line in bitmap coordinates, each
         * reaching one fifth of the size past both edges. Example: for a photo 1000 high, the
         * vertical line runs from -200 to 1200.
         */
        public final void updateGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(this.bitmapWidth / 2, -this.bitmapHeight / 5f);
            verticalGuide.lineTo(this.bitmapWidth / 2, 6 * this.bitmapHeight / 5f);
            horizontalGuide.moveTo(-this.bitmapWidth / 5f, this.bitmapHeight / 2f);
            horizontalGuide.lineTo(6 * this.bitmapWidth / 5f, this.bitmapHeight / 2f);
        }

        /**
         * availableHeight is the screen height minus the bottom panel inset.
         */
        public void updateBounds() {
            this.viewWidth = screenWidth;
            this.availableHeight = screenHeight - bottomInset;
            this.updateGuides();
        }
        /**
         * Pinch zoom on imageMatrix around the background's centre. Each step's factor is clamped
         * to 0.1–5, so one event can at most multiply the scale by 5 or divide it by 10.
         */
        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                if (detector.isInProgress()) {
                    float[] centers = getCenterPoints();
                    scaleFactor = Math.max(0.1F, Math.min(scaleFactor, 5.0F));
                    imageMatrix.postScale(scaleFactor, scaleFactor, centers[0], centers[1]);
                } else {
                    float[] center = getCenterPoints();
                    scaleFactor = Math.max(0.1F, Math.min(scaleFactor, 5.0F));
                    imageMatrix.postScale(scaleFactor, scaleFactor, center[0], center[1]);
                }

                // Updates the bounds and the stickers so they follow the new scale.
                updateMatrices();
                invalidate();
                return true;
            }
        }
        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }
        /**
         * Dashed stroke paint and centre-line paths sized in the constructor. onDraw does not draw
         * them.
         */
        public Paint guidePaint = new Paint();
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public RectF drawRect = new RectF();
        /**
         * Every event is passed first to the scale detector and TouchHelper. Only in frame mode is
         * it then handled as a one-finger drag. The drag follows activePointerId, so lifting one
         * finger of two hands the drag to the other without a jump.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            touchHelper.handleTouch(event);
            int action = event.getAction();
            int pointerId;
            // Returning false here means no later events of this gesture arrive, so pinching works
            // only in frame mode.
            if (selectedFrameIndex == -1) {
                return false;
            }

            int pointerIndex;
            float touchX, touchY;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                {
                     touchX = event.getX();
                     touchY = event.getY();

                    this.lastTouchX = touchX;
                    this.lastTouchY = touchY;
                    this.activePointerId = event.getPointerId(0);
                    // The drag counts only when it starts on the background's on-screen area; its
                    // edges count as inside.
                    if (this.lastTouchX >= this.touchBounds.left &&
                            this.lastTouchX <= this.touchBounds.right &&
                            this.lastTouchY >= this.touchBounds.top &&
                            this.lastTouchY <= this.touchBounds.bottom) {
                        this.outsideTouch = false;
                    } else {
                        this.outsideTouch = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    activePointerId = -1;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (this.outsideTouch) {
                        return false;
                    }
                    pointerId = event.findPointerIndex(this.activePointerId);
                    touchX = event.getX(pointerId);
                    touchY = event.getY(pointerId);
                    // Moves by the change since the last event, then stores the new position as
                    // the next reference.
                    imageMatrix.postTranslate(touchX - this.lastTouchX, touchY - this.lastTouchY);
                    updateMatrices();
                    this.lastTouchX = touchX;
                    this.lastTouchY = touchY;
                    this.invalidate();

                } break;
                case MotionEvent.ACTION_CANCEL: {
                    this.activePointerId = -1;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    this.pinchDelta = 0.0F;
                    pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == this.activePointerId) {
                        // Switches to the other of the first two pointers and resets the reference
                        // point to it.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        this.lastTouchX = event.getX(newPointerIndex);
                        this.lastTouchY = event.getY(newPointerIndex);
                        this.activePointerId = event.getPointerId(newPointerIndex);
                    }
                }
            }
            // Runs for every event in frame mode, keeping the stickers in line with the photo even
            // when only the down event arrived.
            updateChildMatrices(getCombinedMatrix());
            postInvalidate();
            return true;
        }
    }
    /**
     * Every child of stickerContainer must be a DecorateView, because the cast throws otherwise.
     * Only children whose data has an image save matrix follow the photo: each is placed at that
     * matrix followed by the given one, and invalidated.
     */
    public void updateChildMatrices(Matrix matrix) {
        if (matrix != null && stickerContainer != null && stickerContainer.getChildCount() > 0) {
            int i = 0;
            for (int size = stickerContainer.getChildCount(); i < size; i++) {
                View view = stickerContainer.getChildAt(i);
                DecorateView sticker = (DecorateView)view;
                BaseData data = sticker.getData();
                if (data.getImageSaveMatrix() != null) {
                    MyMatrix myMatrix = new MyMatrix(data.getImageSaveMatrix());
                    myMatrix.postConcat(matrix);
                    sticker.setMatrix(myMatrix);
                    sticker.postInvalidate();
                }
            }
        }
    }
    /**
     * Saves each child's data under "base_data_array", one slot per child. Slots for children that
     * are neither text nor sticker views stay null. Nothing is saved while textHelper is null or
     * the container is empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (textHelper != null) {
            ViewGroup container = stickerContainer;
            if (container != null && outState != null) {
                int childCount = container.getChildCount();
                if (childCount > 0) {
                    BaseData[] textDataArray = new BaseData[childCount];
                    int i = 0;
                    for (int count = childCount; i < count; ++i) {
                        View child = container.getChildAt(i);
                        // These checks are independent: a view that matched both would store its
                        // sticker data.
                        if (child instanceof TextStickerView) {
                            TextData textData = ((TextStickerView)child).getTextData();
                            textDataArray[i] = textData;
                        }

                        if (child instanceof StickerView) {
                            textDataArray[i] = ((StickerView)child).getStickerData();
                        }
                    }

                    outState.putParcelableArray("base_data_array", textDataArray);
                }
            }
        }

    }
    /**
     * Sets the frame and its background bitmaps for the given position and re-lays out the edit view.
     */
    public final void setBitmaps(int position, Bitmap frame, Bitmap original) {
        // A negative position is stored as 0, so a valid frame still turns frame mode on.
        if (position < 0) {
            position = 0;
        }
        // Both bitmaps are needed to enter frame mode. If either is null, frame mode is turned off
        // and the bitmaps already held are kept.
        if (frame != null && original != null) {
            this.selectedFrameIndex = position;

            // The old bitmaps are recycled, so no caller may keep using one it passed in earlier.
            if (this.frameBitmap != null) {
                this.frameBitmap.recycle();
            }

            this.frameBitmap = frame;
            if (this.originalBitmap != null) {
                this.originalBitmap.recycle();
            }

            this.originalBitmap = original;
            if (this.editView != null) {
                this.editView.layoutImage();
                this.editView.invalidate();
            }
        } else {
            // layoutImage then fits the photo on its own, and the next draw shows it without a
            // frame.
            this.selectedFrameIndex = -1;
            FrameFragment.FrameView view = this.editView;
            if (view != null) {
                view.layoutImage();
                this.editView.invalidate();
            }
        }

    }
    /**
     * Renders the visible composition at export size and hands it to the host's save task. The
     * output area is the fitted photo or frame on screen, shifted to the origin and scaled so its
     * longer side equals the size from calculateSampleSize. Text stickers are then drawn on top
     * with the same shift and scale.
     */
    @OnClick(R.id.btn_frame_ok)
    public void onFrameOk() {
        FragmentActivity activity = this.activity;
        if (activity instanceof FrameActivity && editView != null) {
            int sampleSize = AppUtils.calculateSampleSize(editView.maxDimension);
            boolean photoFitsHeight = editView.fitsHeight(photoBitmap);
            // Without a frame this is false, and the frame branch below is not taken.
            boolean frameFitsHeight = frameBitmap != null && editView.fitsHeight(frameBitmap);
            // By default the output origin is the frame's top-left on screen. The no-frame branch
            // replaces it with the photo's fitted origin.
            float photoLeft = editView.offsetX;
            float photoTop = editView.offsetY;
            int frameWidth = frameBitmap != null ? frameBitmap.getWidth() : 0;
            int frameHeight = frameBitmap != null ? frameBitmap.getHeight() : 0;
            float frameScale = editView.fitScale;

            Matrix backupMatrix;
            Canvas canvas;
            float finalScale;
            Bitmap result;
            // Repeats layoutImage's fit for the photo alone, so any pan or zoom is still shown
            // relative to the default placement.
            if (selectedFrameIndex == -1) {
                float photoWidth = photoBitmap.getWidth();
                float photoHeight = photoBitmap.getHeight();
                float scale;
                if (photoFitsHeight) {
                    scale = editView.containerWidth / photoBitmap.getWidth();
                    photoLeft = (int) ((screenWidth - editView.viewWidth) / 2.0F);
                } else {
                    scale = editView.fitHeight / photoBitmap.getHeight();
                    photoLeft = screenWidth / 2.0F - photoBitmap.getWidth() * scale / 2.0F;
                }
                float centerY = (screenHeight + 0.0F) / 2.0F;
                photoTop = centerY - photoBitmap.getHeight() * scale / 2.0F;
                int scaledWidth = (int) (photoWidth * scale);
                int scaledHeight = (int) (photoHeight * scale);
                // Example: if calculateSampleSize returned 1280, a picture 1080x1440 on screen
                // gives finalScale 0.889 and a 960x1280 bitmap.
                finalScale = (float) sampleSize / Math.max(scaledHeight, scaledWidth);
                int outputWidth = (int) (scaledWidth * finalScale);
                int outputHeight = (int) (scaledHeight * finalScale);
                // If the scaled size rounds to 0, for example when the sample size is 0, the
                // on-screen size is used. The drawing is still scaled by finalScale.
                result = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth,
                        outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(result);
                backupMatrix = new Matrix();
            } else {
                // The output covers the frame's on-screen rectangle, which is where the background
                // and photo were fitted.
                float width = frameWidth;
                float height = frameHeight;
                if (frameFitsHeight) {
                    // The same scale as layoutImage gave the frame: a frame that fits fitHeight
                    // at the full width is drawn at viewWidth / width.
                    frameScale = Math.min(editView.viewWidth / width, editView.fitHeight / height);
                }
                int scaledWidth = (int) (width * frameScale);
                int scaledHeight = (int) (height * frameScale);
                finalScale = (float) sampleSize / Math.max(scaledHeight, scaledWidth);
                int outputWidth = (int) (scaledWidth * finalScale);
                int outputHeight = (int) (scaledHeight * finalScale);
                result = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth,
                        outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(result);
                backupMatrix = new Matrix();
            }
            backupMatrix.reset();
            // Screen coordinates are shifted so the content's top-left lands at 0,0, then scaled
            // to the output size. drawContent then draws exactly what is on screen.
            backupMatrix.postTranslate(-photoLeft, -photoTop);
            backupMatrix.postScale(finalScale, finalScale);
            canvas.setMatrix(backupMatrix);
            // Only text sticker views are drawn into the output by the loop below.
            editView.drawContent(canvas);

            // draw the text items on top, mapped into the output bitmap
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                Matrix childMatrix = new Matrix();
                View child = stickerContainer.getChildAt(i);
                if (child instanceof TextStickerView) {
                    TextData textData = ((TextStickerView) child).getTextData();
                    // In snap mode the text is placed by its own rules and not by its canvas
                    // matrix, so only the shift and scale apply.
                    if (!textData.getSnapMode()) {
                        childMatrix.set(textData.getCanvasMatrix());
                    }
                    childMatrix.postTranslate(-photoLeft, -photoTop);
                    childMatrix.postScale(finalScale, finalScale);
                    canvas.setMatrix(childMatrix);
                    if (textData.getSnapMode()) {
                        RectF snapRect = new RectF();
                        Rect textBounds = new Rect();
                        // Snap text is centred across the full screen width, with a snap rectangle
                        // computed for a width one pixel wider than the screen.
                        TextStickerView.computeSnapRect(textData, snapRect, screenWidth + 1);
                        TextStickerView.drawSnapText(canvas, textData,
                                (screenWidth - TextStickerView.measureTextWidth(textData, textBounds, textData.message)) / 2,
                                TextStickerView.getSnapTopOffset(textData) + snapRect.top
                                        + TextStickerView.getSnapTextOffset(textData) - textData.textPaint.descent(),
                                snapRect, TextStickerView.snapBackgroundPaint, textBounds);
                    } else {
                        Rect lineBounds = new Rect();
                        RectF backgroundRect = new RectF();
                        Rect messageBounds = new Rect();
                        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        backgroundPaint.setColor(textData.getBackgroundColorFinal());
                        float canvasWidth = screenWidth;
                        PointF textSize = new PointF();
                        // Measures the text block line by line. maxLineWidth is the widest line
                        // plus twice its left offset. For n lines textHeight comes out as (1 - n)
                        // times the line height, so a single line gives 0.
                        String[] lines = textData.message.split("\n");
                        float maxLineWidth = 0.0F;
                        float totalHeight = 0.0F;
                        for (String line : lines) {
                            float lineAscent = -textData.textPaint.ascent();
                            totalHeight -= textData.textPaint.descent() + lineAscent;
                            textData.textPaint.getTextBounds(line, 0, line.length(), lineBounds);
                            if (lineBounds.width() > maxLineWidth) {
                                int lineWidth = lineBounds.width();
                                maxLineWidth = lineBounds.left * 2 + lineWidth;
                            }
                        }
                        float ascentHeight = -textData.textPaint.ascent();
                        textSize.set(maxLineWidth, textData.textPaint.descent() + ascentHeight + totalHeight);
                        float textWidth = textSize.x;
                        float textHeight = textSize.y;
                        float padding = canvasWidth / 30.0F;
                        float descent = textData.textPaint.descent();
                        Paint textPaint = textData.textPaint;
                        String message = textData.message;
                        textPaint.getTextBounds(message, 0, message.length(), messageBounds);
                        // The background box surrounds the text with padding of screen width / 30,
                        // for example 36 pixels at 1080, on every side.
                        backgroundRect.set(textData.xPos - padding, textData.yPos - messageBounds.height() - padding + textHeight,
                                textData.xPos + textWidth + padding, textData.yPos + padding + descent);
                        TextStickerView.drawTextWithBackground(canvas, textData.message, textData.xPos, textData.yPos,
                                textData.textPaint, textData, lineBounds, backgroundRect, backgroundPaint);
                    }
                }
            }
            ((FrameActivity)activity).new SaveTask().execute(new Bitmap[]{result});
            return;
        }
        // Shown whenever the host activity is not a FrameActivity or no photo was loaded, and
        // nothing is saved.
        Toast.makeText(activity, "Don't save image!!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the host activity, which must be a FrameActivity for the cast to succeed. Nothing is
     * saved.
     */
    @OnClick(R.id.btnCancel)
    public void onViewClicked() {
        ((FrameActivity) this.activity).finish();
    }
    /**
     * <p>initialize the frame
     * <p>frame initialized
     */
    @Override
    public void initData() {
        // The frame category bar is hidden. The pager holds one frame picker, whose callback sends
        // chosen bitmaps back to this fragment.
        this.frameCategory.setVisibility(View.GONE);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        FrameChildFragment frameFragment = new FrameChildFragment();
        frameFragment.callback = new FrameBitmapCallback(this);
        pagerAdapter.fragments.add(frameFragment);
        this.mViewPager.setAdapter(pagerAdapter);
        this.mViewPager.setCurrentItem(0);
        this.mViewPager.bringToFront();
        this.mHeader.bringToFront();
        this.frameCategory.bringToFront();
        this.mViewImage.setOnTouchListener(new FrameTouchListener(this));

        // The seek bar's progress is used directly as the frame paint's alpha, which Paint reads
        // as 0–255. Without a frame, it fades the photo instead.
        this.sbTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without a loaded photo there is no edit view to fade.
                if (FrameFragment.this.editView == null) {
                    return;
                }
                FrameFragment.this.editView.framePaint.setAlpha(progress);
                FrameFragment.this.editView.postInvalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    public void bindEvents() {

    }

    /**
     * No presenter or view contract is created; both factory methods return null to the base
     * class.
     */
    @Override
    public BeautyController createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frame;
    }

    @Override
    public BeautyCallback createView() {
        return null;
    }

    @Override
    public void initViews() {
    }
}
