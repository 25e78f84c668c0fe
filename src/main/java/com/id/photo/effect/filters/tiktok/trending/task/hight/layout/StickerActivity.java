/*
 * Loads a photo from the launching intent, shows it in a custom view that can be panned and
 * pinch-zoomed, and lays user-chosen stickers over it. The editor can then flip, rotate, fade,
 * blur and erase each sticker, and on Done everything is rendered into one bitmap and saved. The
 * shared matrix baseMatrix maps the photo to the screen. Layout, gestures and rotation change it,
 * and getTransformMatrix with updateStickers re-applies it to every sticker so they move with the
 * photo. onCreate must set sourceBitmap and the screen size before the inner view is built,
 * because that view's constructor lays the photo out at once and creates baseMatrix.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.ads.qp1;
import com.id.photo.effect.filters.tiktok.trending.mapping.ResourceMapper;
import com.id.photo.effect.filters.tiktok.trending.mapping.StickerHost;
import com.id.photo.effect.filters.tiktok.trending.mapping.StickerUiListener;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.TextStickerFrameLayout;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.LoadingDialog;
import com.ironsource.mediationsdk.b0_2;
import com.live.face.sticker.StickerData;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;

import app.ads.ActivityUtils;
import app.filter.ui.FrameCallback;
import state.EditorState;
import app.editor.ui.ActivityShowRotateClickListener;
import app.editor.ui.AppUtils;
import editorui.ApplyStickerRunnable;
import app.editor.ui.ApplyTransformClickListener;
import app.editor.ui.BackPressClickListener;
import app.editor.ui.ConfirmClickListener;
import app.editor.ui.EnableEditClickListener;
import editorui.HardnessChangeListener;
import app.editor.ui.NullActionClickListener;
import app.editor.ui.ResetClickListener;
import app.editor.ui.ResetViewClickListener;
import editorui.RotateDoneClickListener;
import app.editor.ui.SaveResultAction;
import app.editor.ui.ShaderLogger;
import editorui.ShowAdjustClickListener;
import editorui.ShowBlurClickListener;
import app.editor.ui.ShowColorOptionClickListener;
import editorui.ShowEffectClickListener;
import editorui.ShowEraserClickListener;
import editorui.ShowSkewClickListener;
import editorui.ShowTransparentClickListener;
import editorui.SizeChangeListener;
import editorui.StickerPresenter;
import id.photo.effect.tiktok.R;
import app.util.image.ImageUtils;
import settings.ImageSettings;
import app.sticker.StickerFrameFragment;
import app.editor.CanvasView;
import app.editor.CropView;
import decorate.DecorateView;
import app.editor.EraserView;
import app.editor.ViewGroupHolder;
import helper.SystemBarHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * togglePanel, showPanel and onFrameResult are the overrides that callers outside this class reach
 * through the implemented interfaces.
 */
public class StickerActivity extends androidx.fragment.app.FragmentActivity implements StickerHost, FrameCallback, ShaderLogger {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.apply_header)
    public View applyHeader;
    @BindView(R.id.btnBackColor)
    public ImageButton btnBackColor;
    @BindView(R.id.btnPicker)
    public ImageButton btnPicker;
    /**
     * The sticker most recently built by onFrameResult or by the duplicate callback; onFrameResult
     * nulls it first, so a failed load leaves it null and nothing is added.
     */
    public CanvasView newSticker;
    /**
     * Built at the end of onCreate from this activity; onBackPressed reaches the activity and the
     * skew cancel through it.
     */
    public EditorState editorState;
    @BindView(R.id.btnZoom)
    public LinearLayout btnZoom;
    @BindView(R.id.buttonCancel)
    public View buttonCancel;
    @BindView(R.id.buttonDone)
    public View buttonDone;
    @BindView(R.id.buttonHorizontal)
    public ImageButton buttonHorizontal;
    @BindView(R.id.buttonRedo)
    public ImageButton buttonRedo;
    @BindView(R.id.buttonRotateLeft)
    public ImageButton buttonRotateLeft;
    @BindView(R.id.buttonRotateRight)
    public ImageButton buttonRotateRight;
    @BindView(R.id.buttonUndo)
    public ImageButton buttonUndo;
    @BindView(R.id.buttonVertical)
    public ImageButton buttonVertical;
    @BindView(R.id.doneBlur)
    public ImageButton doneBlur;
    @BindView(R.id.doneEraser)
    public ImageButton doneEraser;
    @BindView(R.id.doneRotate)
    public ImageButton doneRotate;
    @BindView(R.id.doneSkew)
    public ImageButton doneSkew;
    @BindView(R.id.doneTransparent)
    public ImageButton doneTransparent;
    @BindView(R.id.fl_eraser_sticker)
    public FrameLayout flEraserSticker;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.imvEraserll)
    public LinearLayout imvEraserll;
    @BindView(R.id.imvReDraw)
    public ImageView imvReDraw;
    @BindView(R.id.imvReDrawll)
    public LinearLayout imvReDrawll;
    @BindView(R.id.imvZoom)
    public ImageView imvZoom;

    /**
     * Hosts the sticker list fragment; it slides by translationY between 0 (shown) and hiddenY
     * (hidden).
     */
    @BindView(R.id.fragment_list_sticker)
    public FrameLayout layoutBottomSticker;

    @BindView(R.id.llAdjust)
    public androidx.constraintlayout.widget.ConstraintLayout llAdjust;
    @BindView(R.id.llBlur)
    public androidx.constraintlayout.widget.ConstraintLayout llBlur;
    @BindView(R.id.llColor)
    public androidx.constraintlayout.widget.ConstraintLayout llColor;
    @BindView(R.id.llEffect)
    public androidx.constraintlayout.widget.ConstraintLayout llEffect;
    @BindView(R.id.llEraser)
    public androidx.constraintlayout.widget.ConstraintLayout llEraser;
    @BindView(R.id.llOptionBlur)
    public androidx.constraintlayout.widget.ConstraintLayout llOptionBlur;
    @BindView(R.id.llOptionColor)
    public androidx.constraintlayout.widget.ConstraintLayout llOptionColor;
    @BindView(R.id.llOptionEraser)
    public LinearLayout llOptionEraser;
    @BindView(R.id.llOptionMenu)
    public androidx.constraintlayout.widget.ConstraintLayout llOptionMenu;
    @BindView(R.id.llOptionRotate)
    public androidx.constraintlayout.widget.ConstraintLayout llOptionRotate;
    @BindView(R.id.llOptionSkew)
    public androidx.constraintlayout.widget.ConstraintLayout llOptionSkew;
    @BindView(R.id.llOptionTransparent)
    public androidx.constraintlayout.widget.ConstraintLayout llOptionTransparent;
    @BindView(R.id.llRotate)
    public androidx.constraintlayout.widget.ConstraintLayout llRotate;
    @BindView(R.id.llSkew)
    public androidx.constraintlayout.widget.ConstraintLayout llSkew;
    @BindView(R.id.llTransparent)
    public androidx.constraintlayout.widget.ConstraintLayout llTransparent;

    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;

    @BindView(R.id.reColor)
    public RecyclerView reColor;

    @BindView(R.id.resetSkew)
    public ConstraintLayout resetSkew;
    @BindView(R.id.sbBlurSticker)
    public AppCompatSeekBar sbBlur;
    @BindView(R.id.skbStickerOpacity)
    public AppCompatSeekBar skbStickerOpacity;
    public CropView cropView;
    /**
     * Reused from the fragment manager by its tag, or created and added in onCreate.
     */
    public StickerFrameFragment stickerFrame;

    /**
     * Parent of the sticker views; onCreate looks it up only when the photo decoded, so
     * onFrameResult looks it up again if it is still null.
     */
    public TextStickerFrameLayout stickerContainer;

    @BindView(R.id.seekBarHardness)
    public android.widget.SeekBar seekBarHardness;

    @BindView(R.id.seekBarSize)
    public android.widget.SeekBar seekBarSize;

    @BindView(R.id.textReDraw)
    public TextView textReDraw;

    @BindView(R.id.textZoom)
    public TextView textZoom;

    @BindView(R.id.txtEraser)
    public TextView txtEraser;

    /**
     * Non-null only while the eraser tool is open; finishEraser removes it and sets it back to
     * null, and the undo, redo, zoom and mode handlers skip their eraser calls while it is null.
     */
    public EraserView eraserView;

    /**
     * The sticker the option panels act on; onStickerDeselected clears it, and the seek bar, flip
     * and rotate handlers do nothing while it is null.
     */
    public CanvasView selectedSticker;
    /**
     * Decoded in onCreate; the inner view's constructor and the Done handler read its size, so
     * both need it non-null.
     */
    public Bitmap sourceBitmap;
    /**
     * Maps the photo bitmap to screen pixels; layoutImage creates and resets it, scroll and pinch
     * gestures post-translate and post-scale it, and setScaleMatrix rotates or mirrors it.
     */
    public Matrix baseMatrix;
    /**
     * Both are rebuilt by layoutImage with the same baseScale and baseX, baseY that position the
     * photo.
     */
    public Matrix imageMatrix;
    public Matrix displayMatrix;
    public EditView editView;
    /**
     * Reused by getTransformMatrix on every call, so each call overwrites the object the previous
     * call returned.
     */
    public Matrix transformMatrix = new Matrix();
    public Matrix offsetMatrix = new Matrix();
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * Left at -1, it selects the branches in layoutImage, drawBitmap and the Done handler that
     * work from sourceBitmap and baseMatrix.
     */
    public int pendingIndex = -1;
    /**
     * 0xFF is 255; cancelling the transparency panel with back restores the selected sticker's
     * alpha to this value.
     */
    public int alpha = 0xFF;
    /**
     * Decides which way togglePanel moves the list; only showBottomPanel and hideBottomPanel
     * change it, and only when they actually start an animation.
     */
    public boolean bottomVisible = true;
    /**
     * Distance in pixels the sticker list slides down when hidden, computed in onCreate from
     * dimension resources.
     */
    public float hiddenY;

    public LoadingDialog loadingDialog;
    /**
     * 140dp in pixels, reserved below the photo by updateSize; at a density of 3 it is 420.
     */
    public float bottomPadding;

    public EraserView.UndoRedoListener undoRedoListener = new EraserView.UndoRedoListener() {

    };

    /**
     * Registered on every sticker created here, including duplicates, so a copy of a copy uses the
     * same callbacks.
     */
    public CanvasView.StickerEditListener stickerEditListener = new CanvasView.StickerEditListener() {
        @Override
        public void onStickerCreated(Bitmap bitmap, Matrix matrix) {
            // The duplicate reuses the given bitmap but gets resource id -1 and an empty path, so
            // it is not tied to the original's source.
            newSticker = new CanvasView(StickerActivity.this, bitmap, null, -1, "", false,
                    R.drawable.ic_sticker_delete, R.drawable.ic_sticker_resize, R.drawable.ic_sticker_flip,
                    R.drawable.ic_sticker_rotate);
            newSticker.setTextAndStickerSelectedListner(new ViewGroupHolder(stickerContainer));
            newSticker.setStickerViewEditModeListener(stickerEditListener);
            Objects.requireNonNull(newSticker);
            // Offset the copy so it does not cover the original sticker
            matrix.postTranslate(100.0F, 0.0F);
            newSticker.setMatix(matrix);
            // Selected before it is added, so selectSticker clears every existing sticker and only
            // the new copy shows as selected.
            selectSticker(newSticker);
            stickerContainer.addView(newSticker);
        }

        @Override
        public void onStickerDeselected(CanvasView sticker) {
            // Deselecting leaves the UI alone while the rotate, blur or color panel is open, so
            // that panel and its target stay in place.
            if (!isEditPanelVisible()) {
                hideOptionMenus();
                showDoneButton();

                llOptionMenu.setVisibility(View.INVISIBLE);
                selectedSticker = null;

                // Raised after the option menu hides so the sticker list draws above the sticker
                // layer.
                layoutBottomSticker.bringToFront();
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Values of 25 or less are ignored, so dragging to the far left keeps the last alpha
            // above 25: progress 10 changes nothing, while 26 sets alpha 26.
            if (seekBar.getId() == R.id.skbStickerOpacity) {
                if (progress > 25 && selectedSticker != null) {
                    selectedSticker.setBitmapAlpha(progress);
                }
            } else if (seekBar.getId() == R.id.sbBlurSticker) {
                if (selectedSticker != null) {
                    // Blur radius is a quarter of the progress, clamped to 0..25: progress 60
                    // gives 15, and 100 gives 25; anything above 100 is held at 25.
                    float opaque = progress / 4F;
                    if (opaque > 25F) {
                        opaque = 25F;
                    }
                    if (opaque < 0F) {
                        opaque = 0F;
                    }
                    selectedSticker.setBlurSticker((int) opaque);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Marks the eraser tool violet and the redraw and zoom tools white; also used by finishEraser
     * to reset the highlight.
     */
    public final void highlightEraser() {
        imvEraser.setColorFilter(getResources().getColor(R.color.j_violet));
        txtEraser.setTextColor(getResources().getColor(R.color.j_violet));

        imvReDraw.setColorFilter(getResources().getColor(R.color.white));
        textReDraw.setTextColor(getResources().getColor(R.color.white));

        imvZoom.setColorFilter(getResources().getColor(R.color.white));
        textZoom.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * INVISIBLE rather than GONE keeps the space each panel takes, so the layout does not shift
     * when panels swap.
     */
    public final void hideOptionMenus() {
        llOptionMenu.setVisibility(View.INVISIBLE);
        llOptionEraser.setVisibility(View.INVISIBLE);
        llOptionSkew.setVisibility(View.INVISIBLE);
        llOptionTransparent.setVisibility(View.INVISIBLE);
        llOptionRotate.setVisibility(View.INVISIBLE);
        llOptionBlur.setVisibility(View.INVISIBLE);
        llOptionColor.setVisibility(View.INVISIBLE);
    }

    public void showOptionMenu() {
        hideOptionMenus();
        llOptionMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one tool's option panel in place of the others; Done stays hidden while it is open.
     */
    public void showOptionPanel(View panel) {
        hideOptionMenus();
        panel.setVisibility(View.VISIBLE);
        buttonDone.setVisibility(View.INVISIBLE);
    }

    /**
     * Animates only when the list is not already at 0, so repeat calls neither restart the
     * animation nor touch bottomVisible.
     */
    public void showBottomPanel() {
        if (layoutBottomSticker.getTranslationY() != 0) {
            layoutBottomSticker.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            // The transparency panel moves by the same amount so it stays aligned with the list.
            llOptionTransparent.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            if (stickerFrame != null)
                stickerFrame.updateHideIcon(true);
            bottomVisible = true;
        }

    }

    /**
     * Mirrors showBottomPanel; the check against hiddenY stops a second call from re-animating.
     */
    public final void hideBottomPanel() {
        if (layoutBottomSticker.getTranslationY() != hiddenY) {
            // A ViewPropertyAnimator keeps its listener across later animations of the same view,
            // so it is cleared here to keep an earlier listener from firing.
            layoutBottomSticker.animate().translationY(hiddenY).setInterpolator(new DecelerateInterpolator())
                    .setListener(null).start();
            llOptionTransparent.animate().translationY(hiddenY).setInterpolator(new DecelerateInterpolator())
                    .setListener(null).start();
            if (stickerFrame != null)
                stickerFrame.updateHideIcon(false);
            bottomVisible = false;

        }

    }

    /**
     * Hides when bottomVisible is true, otherwise shows; both calls are no-ops if the list is
     * already in place.
     */
    @Override
    public void togglePanel() {
        if (bottomVisible)
            hideBottomPanel();
        else
            showBottomPanel();
    }

    @Override
    public void showPanel() {
        showBottomPanel();
    }

    /**
     * Decodes the chosen sticker, wraps it in a new CanvasView, adds it to the container and sizes
     * it to 40% of a fit-to-screen placement. Any decode failure shows a toast and adds nothing.
     */
    @Override
    public void onFrameResult(ImageSettings imageSettings, int index) {
        Bitmap bitmap;
        newSticker = null;
        // Storage type 0 has three source types, 2, 1 and 3, each read differently below; any
        // other source type falls through to the error toast.
        if (imageSettings.storageType == 0) {
            if (imageSettings.sourceType == 2) {
                bitmap = BitmapFactory.decodeResource(getResources(), imageSettings.resourceId);
            } else if (imageSettings.sourceType == 1) {
                bitmap = null;
                InputStream stream = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // The asset stream is closed in finally whether or not decoding worked; an
                    // IOException leaves bitmap null, which leads to the toast.
                    stream = getAssets().open(imageSettings.assetPath);
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else if (imageSettings.sourceType == 3) {
                // Non-vector images are decoded mutable, so the bitmap can be drawn on later.
                if (imageSettings.isVector) {
                    bitmap = imageSettings.loadVector(this);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    bitmap = imageSettings.loadBitmap(this, options);
                }
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                newSticker = new CanvasView(this, bitmap, null, imageSettings.resourceId, null, false,
                        R.drawable.ic_sticker_delete, R.drawable.ic_sticker_resize, R.drawable.ic_sticker_flip,
                        R.drawable.ic_sticker_rotate);
            } else {
                Toast.makeText(this, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            }
        } else {
            if (imageSettings.storageType == 2) {
                // decodeFile returns null when the file is missing or cannot be decoded, which
                // leads to the toast.
                bitmap = BitmapFactory.decodeFile(imageSettings.filePath);
                if (bitmap != null) {
                    newSticker = new CanvasView(this, bitmap, null, imageSettings.resourceId, imageSettings.filePath, false,
                            R.drawable.ic_sticker_delete, R.drawable.ic_sticker_resize, R.drawable.ic_sticker_flip,
                            R.drawable.ic_sticker_rotate);
                } else {
                    Toast.makeText(this, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            }
        }
        if (newSticker != null) {
            // Same wiring as the duplicate callback: the sticker gets the container as its
            // selection holder and the shared edit listener.
            newSticker.setTextAndStickerSelectedListner(new ViewGroupHolder(stickerContainer));
            newSticker.setStickerViewEditModeListener(stickerEditListener);
            selectSticker(newSticker);
            // A view cannot be added while it still has a parent, so any old parent gives it up
            // first.
            if (newSticker.getParent() != null) {
                ((ViewGroup) newSticker.getParent()).removeView(newSticker);
            }
            if (stickerContainer == null) {
                stickerContainer = findViewById(R.id.sticker_view_container);
            }
            stickerContainer.addView(newSticker);
            CanvasView addedSticker = this.newSticker;
            Bitmap savedStickerBitmap = addedSticker.getSavedStickerBitmap();
            // Screen size comes from the display metrics, not from screenWidth and screenHeight,
            // so the fit works even when onCreate skipped the photo setup.
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            int heightPixels = getResources().getDisplayMetrics().heightPixels;
            Matrix matrix = new Matrix();
            int stickerWidth = savedStickerBitmap.getWidth();
            int stickerHeight = savedStickerBitmap.getHeight();
            float screenRatio = ((float) widthPixels) / ((float) heightPixels);
            float stickerRatio = ((float) stickerWidth) / ((float) stickerHeight);
            // Fit the sticker to the screen, then shrink it around its center below
            if (screenRatio < 1.0f) {
                if (stickerWidth > stickerHeight) {
                    float scale = ((float) widthPixels) / ((float) stickerWidth);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate((int) ((widthPixels - stickerWidth * scale) / 2.0f), (int) b0_2.a(stickerHeight, scale, heightPixels, 2.0f));
                } else if (screenRatio > stickerRatio) {
                    float scale = ((float) heightPixels) / ((float) stickerHeight);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate((int) ((widthPixels - stickerWidth * scale) / 2.0f), (int) b0_2.a(stickerHeight, scale, heightPixels, 2.0f));
                } else {
                    float scale = ((float) widthPixels) / ((float) stickerWidth);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate((int) ((widthPixels - stickerWidth * scale) / 2.0f), (int) b0_2.a(stickerHeight, scale, heightPixels, 2.0f));
                }
            } else if (stickerWidth > stickerHeight) {
                if (screenRatio > stickerRatio) {
                    float scale = ((float) heightPixels) / ((float) stickerHeight);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate((int) ((widthPixels - stickerWidth * scale) / 2.0f), (int) b0_2.a(stickerHeight, scale, heightPixels, 2.0f));
                } else {
                    float scale = ((float) widthPixels) / ((float) stickerWidth);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate((int) ((widthPixels - stickerWidth * scale) / 2.0f), (int) b0_2.a(stickerHeight, scale, heightPixels, 2.0f));
                }
            } else {
                // A tall or square sticker on a landscape or square screen fits by height.
                float scale = ((float) heightPixels) / ((float) stickerHeight);
                matrix.postScale(scale, scale);
                matrix.postTranslate((int) ((widthPixels - stickerWidth * scale) / 2.0f), (int) b0_2.a(stickerHeight, scale, heightPixels, 2.0f));
            }

            // The bitmap's center is mapped through the fit matrix so the 0.4 shrink happens
            // around where the fit put it: the 400x800 example ends at scale 0.96, 384x768 on
            // screen, still centered.
            float[] center = {addedSticker.getSavedStickerBitmap().getWidth() / 2.0F, addedSticker.getSavedStickerBitmap().getHeight() / 2.0F};
            matrix.mapPoints(center);
            matrix.postScale(0.4F, 0.4F, center[0], center[1]);
            addedSticker.setMatix(matrix);
            // The border is shown for the new sticker, and ApplyStickerRunnable is queued on the
            // view's message queue, so it runs after this method returns.
            addedSticker.setUiListener(new StickerUiListener(this));
            addedSticker.borderHidden = false;
            addedSticker.invalidate();
            addedSticker.post(new ApplyStickerRunnable(this));
            CanvasView currentSticker = this.newSticker;
            // Stores the photo's current transform with the sticker; updateStickers skips any
            // sticker whose save matrix is null, so without this the sticker would not follow the
            // photo.
            Matrix imageSaveMatrix = getTransformMatrix();
            // The bounds' center is converted to canvas coordinates through the sticker's own
            // canvas matrix, in place.
            currentSticker.centerPoints[0] = currentSticker.bounds.centerX();
            currentSticker.centerPoints[1] = currentSticker.bounds.centerY();
            Matrix canvasMatrix = currentSticker.data.canvasMatrix;
            canvasMatrix.mapPoints(currentSticker.centerPoints, currentSticker.centerPoints);
            currentSticker.data.setImageSaveMatrix(imageSaveMatrix);
        }
    }

    /**
     * Clears the selection flag on every CanvasView child, then sets it on the given one; children
     * of other types are untouched.
     */
    public void selectSticker(CanvasView stickerView) {
        if (stickerContainer != null && stickerContainer.getChildCount() > 0) {
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                View childAt = stickerContainer.getChildAt(i);
                if (childAt != null && (childAt instanceof CanvasView)) {
                    ((CanvasView) childAt).setViewSelected(false);
                }
            }
        }
        stickerView.setViewSelected(true);
    }

    /** The eraser's Done (true) bakes the erased bitmap into the sticker; back (false) drops it. */
    public void setEditing(boolean apply) {
        finishEraser(apply);
    }

    /**
     * Returns to the top-level option menu and brings Done back, which showOptionPanel hid.
     */
    public void restoreEditor() {
        showOptionMenu();
        showDoneButton();
    }

    /** The transparency panel's Done: nothing to prepare, the skew tool builds its crop when opened. */
    public void prepareCrop() {
    }

    /** Enables and dims the eraser's undo and redo buttons. */
    public static class UndoRedoHolder implements EraserView.UndoRedoListener {
        public final StickerActivity activity;

        public UndoRedoHolder(StickerActivity activity) {
            this.activity = activity;
        }
    }

    public void showDoneButton() {
        buttonDone.setVisibility(View.VISIBLE);
    }

    /**
     * offsetMatrix is reset to identity just before it is concatenated, so the result is a plain
     * copy of baseMatrix, held in the shared transformMatrix field.
     */
    public Matrix getTransformMatrix() {
        transformMatrix.reset();
        offsetMatrix.reset();
        transformMatrix.set(baseMatrix);
        transformMatrix.postConcat(offsetMatrix);
        return transformMatrix;
    }

    /**
     * Re-places every sticker for a new photo transform and redraws the eraser layer. The argument
     * is only checked for null; the shared transformMatrix field is what gets concatenated, which
     * equals the argument when callers pass getTransformMatrix().
     */
    public final void updateStickers(Matrix matrix, boolean invalidate) {
        if (matrix != null) {
            if (stickerContainer != null && stickerContainer.getChildCount() > 0) {
                int childCount = stickerContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Every child is cast to DecorateView here, so the container is expected to
                    // hold only such views.
                    DecorateView stickerView = (DecorateView) stickerContainer.getChildAt(i);
                    BaseData data = stickerView.getData();
                    MyMatrix imageSaveMatrix = data.getImageSaveMatrix();
                    if (imageSaveMatrix != null) {
                        stickerView.setMatrix(imageSaveMatrix);
                        // Sticker matrix = photo transform applied after the sticker's canvas
                        // matrix: a canvas translate of (50, 0) followed by a photo scale of 2
                        // sends the sticker origin to (100, 0).
                        MyMatrix myMatrix = new MyMatrix(data.getCanvasMatrix());
                        myMatrix.postConcat(transformMatrix);
                        stickerView.setMatrix(myMatrix);
                        // Done passes false here, since its output is drawn offscreen and needs no
                        // screen refresh.
                        if (invalidate) {
                            stickerView.postInvalidate();
                        }
                    }
                }

            }
        }

        // Runs even when the matrix is null, so the eraser layer is redrawn on every call.
        if (flEraserSticker != null) {
            for (int i = 0; i < flEraserSticker.getChildCount(); i++) {
                flEraserSticker.getChildAt(i).invalidate();
            }
        }

    }

    /**
     * Only the rotate, blur and color panels count; eraser, skew and transparency panels do not
     * hold the selection on deselect.
     */
    public final boolean isEditPanelVisible() {
        return llOptionRotate.getVisibility() == View.VISIBLE || llOptionBlur.getVisibility() == View.VISIBLE
                || llOptionColor.getVisibility() == View.VISIBLE;
    }

    @OnClick
    public void onViewClicked(View view) {
        SharedPreferences prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        int size = prefs.getInt("size", 50);
        int hardness = prefs.getInt("hardness", 50);
        switch (view.getId()) {
            case R.id.buttonCancel:
                finish();
                break;
            case R.id.buttonDone: {
                // Render the photo and every sticker into one bitmap, then save it
                EditView editor = editView;
                // baseMatrix is restored from savedMatrix, which the inner view's constructor
                // copied right after the first layout, and updateBounds(false) pushes that
                // transform to the stickers without redrawing the screen.
                baseMatrix.set(editor.savedMatrix);
                editor.updateBounds(false);
                // editor.maxSize starts at 1280 and passes through AppUtils before it bounds the
                // output size.
                int maxSize = AppUtils.calculateSampleSize(editor.maxSize);
                if (pendingIndex != -1) {
                    throw null;
                }
                float bitmapWidth = sourceBitmap.getWidth();
                float bitmapHeight = sourceBitmap.getHeight();
                float scale;
                float left;
                // scale, left and top repeat layoutImage's fit, giving the photo's on-screen
                // rectangle. A 1500x1000 photo on a 1080x1920 screen fits by width: scale 0.72,
                // left 0, top 960 - 360 = 600, scaled size 1080x720.
                if (editor.fitsHeight(sourceBitmap)) {
                    scale = editor.targetWidth / sourceBitmap.getWidth();
                    left = (int) ((screenWidth - editor.viewWidth) / 2.0F);
                } else {
                    scale = editor.availableHeight / sourceBitmap.getHeight();
                    left = screenWidth / 2.0F - sourceBitmap.getWidth() * scale / 2.0F;
                }
                float top = (screenHeight + 0.0F) / 2.0F - sourceBitmap.getHeight() * scale / 2.0F;
                int scaledWidth = (int) (bitmapWidth * scale);
                int scaledHeight = (int) (bitmapHeight * scale);
                // The longer side of the scaled photo is stretched to maxSize: with 1280 and the
                // 1080x720 example, outputScale is about 1.185, giving a 1280x853 bitmap.
                float outputScale = (float) maxSize / Math.max(scaledHeight, scaledWidth);
                int outputWidth = (int) (scaledWidth * outputScale);
                int outputHeight = (int) (scaledHeight * outputScale);
                // If either output side rounds to 0, that side falls back to its on-screen size,
                // so createBitmap never gets a zero size.
                Bitmap bitmap = Bitmap.createBitmap(outputWidth > 0 ? outputWidth : scaledWidth,
                        outputHeight > 0 ? outputHeight : scaledHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Matrix matrix = new Matrix();
                matrix.reset();
                float dx = -left;
                float dy = -top;
                // Translating by -left, -top puts the photo's top-left at the origin before the
                // scale, so the photo fills the output bitmap edge to edge.
                matrix.postTranslate(dx, dy);
                matrix.postScale(outputScale, outputScale);
                canvas.setMatrix(matrix);
                // drawBitmap applies baseMatrix on top of this canvas matrix, drawing the photo
                // where it sat on screen, scaled to the output.
                editor.drawBitmap(canvas);
                for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                    Matrix stickerMatrix = new Matrix();
                    View childAt = stickerContainer.getChildAt(i);
                    if (childAt instanceof CanvasView) {
                        CanvasView sticker = (CanvasView) childAt;
                        StickerData stickerData = sticker.getStickerData();
                        // Each sticker gets the same offset and scale after its own canvas matrix,
                        // keeping its place relative to the photo, and is drawn with its own paint
                        // at its stored position.
                        stickerMatrix.set(stickerData.getCanvasMatrix());
                        stickerMatrix.postTranslate(dx, dy);
                        stickerMatrix.postScale(outputScale, outputScale);
                        canvas.setMatrix(stickerMatrix);
                        Bitmap savedStickerBitmap = sticker.getSavedStickerBitmap();
                        // Stickers whose saved bitmap is null or recycled are left out of the
                        // output.
                        if (savedStickerBitmap != null && !savedStickerBitmap.isRecycled()) {
                            canvas.drawBitmap(savedStickerBitmap, stickerData.xPos, stickerData.yPos,
                                    sticker.paint);
                        }
                    }
                }
                // Saving runs in the background; SaveTask shows the loading dialog first and hands
                // the result on when it ends.
                new SaveTask().execute(new Bitmap[]{bitmap});
                break;
            }
            // Mirror and quarter-turn buttons act on the selected sticker only and do nothing when
            // none is selected.
            case R.id.buttonHorizontal:
                if (selectedSticker != null) {
                    selectedSticker.flip(-1f, 1f);
                }
                break;
            case R.id.buttonVertical:
                if (selectedSticker != null) {
                    selectedSticker.flip(1f, -1f);
                }
                break;
            case R.id.buttonRotateLeft:
                if (selectedSticker != null) {
                    selectedSticker.rotate(-90f);
                }
                break;
            case R.id.buttonRotateRight:
                if (selectedSticker != null) {
                    selectedSticker.rotate(90f);
                }
                break;
            case R.id.buttonUndo:
                // Drops the newest entry of the eraser's undo stack, then lets the eraser refresh
                // both buttons and redraw.
                if (eraserView != null) {
                    List<Bitmap> steps = eraserView.undoStack;
                    steps.remove(steps.size() - 1);
                    eraserView.updateUndoButton();
                    eraserView.updateRedoButton();
                    eraserView.invalidate();
                }
                break;
            case R.id.buttonRedo:
                if (eraserView != null) {
                    // Restore the next step from the full history
                    int stepCount = eraserView.undoStack.size();
                    // Takes the redo entry at the index equal to the undo stack's size: with 3
                    // undo steps it restores redoStack entry 3, the fourth one.
                    eraserView.undoStack.add(eraserView.redoStack.get(stepCount));
                    eraserView.updateUndoButton();
                    eraserView.updateRedoButton();
                    eraserView.invalidate();
                }
                break;
            // Zoom mode is switched on and only the zoom tool is shown violet; the eraser mode
            // itself is left as is.
            case R.id.btnZoom:
                if (eraserView != null) {
                    eraserView.setZoomMode(true);
                }

                imvReDraw.setColorFilter(getResources().getColor(R.color.white));
                textReDraw.setTextColor(getResources().getColor(R.color.white));

                imvEraser.setColorFilter(getResources().getColor(R.color.white));
                txtEraser.setTextColor(getResources().getColor(R.color.white));

                imvZoom.setColorFilter(getResources().getColor(R.color.j_violet));
                textZoom.setTextColor(getResources().getColor(R.color.j_violet));
                break;
            case R.id.imvReDrawll:
                // Leaves zoom mode and sets eraser mode 3, with the redraw tool highlighted.
                if (eraserView != null) {
                    eraserView.setZoomMode(false);
                    eraserView.setMode(3);
                }

                imvReDraw.setColorFilter(getResources().getColor(R.color.j_violet));
                textReDraw.setTextColor(getResources().getColor(R.color.j_violet));

                imvEraser.setColorFilter(getResources().getColor(R.color.white));
                txtEraser.setTextColor(getResources().getColor(R.color.white));

                imvZoom.setColorFilter(getResources().getColor(R.color.white));
                textZoom.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.imvEraserll:
                // Leaves zoom mode and sets eraser mode 2, with the eraser tool highlighted.
                if (eraserView != null) {
                    eraserView.setZoomMode(false);
                    eraserView.setMode(2);
                }

                highlightEraser();
                break;
            default:
                break;
        }

    }

    /**
     * Back unwinds one level at a time: first it lowers a raised sticker list, then it closes
     * whichever tool panel is open, and only at the top level does it ask before leaving.
     */
    @Override
    public void onBackPressed() {
        if (layoutBottomSticker.getTranslationY() != hiddenY) {
            hideBottomPanel();
            return;
        }

        // An open eraser is closed without applying its edits, then the option menu returns.
        if (eraserView != null) {
            ((StickerActivity) editorState.activity).finishEraser(false);
            ((StickerActivity) editorState.activity).showOptionMenu();
        } else if (llOptionTransparent.getVisibility() == View.VISIBLE) {
            // Cancelling transparency hides the border and resets the sticker to the alpha field's
            // value.
            selectedSticker.borderHidden = true;
            selectedSticker.invalidate();
            ((StickerActivity) editorState.activity).showOptionMenu();
            ((StickerActivity) editorState.activity).showDoneButton();
            StickerActivity host = (StickerActivity) editorState.activity;
            CanvasView hostSticker = host.selectedSticker;
            if (hostSticker != null) {
                hostSticker.setBitmapAlpha(host.alpha);
            }
        } else if (llOptionRotate.getVisibility() == View.VISIBLE) {
            selectedSticker.borderHidden = true;
            selectedSticker.invalidate();
            ((StickerActivity) editorState.activity).showOptionMenu();
            ((StickerActivity) editorState.activity).showDoneButton();
            Objects.requireNonNull(editorState.activity);
        } else if (llOptionSkew.getVisibility() == View.VISIBLE) {
            // The skew tool undoes its own changes through editorState.
            editorState.cancelSkew();
        } else if (llOptionBlur.getVisibility() == View.VISIBLE) {
            // Blur and color panels only close; the sticker keeps any blur or color it already
            // got.
            selectedSticker.borderHidden = true;
            selectedSticker.invalidate();
            hideOptionMenus();
            showOptionMenu();
        } else if (llOptionColor.getVisibility() == View.VISIBLE) {
            selectedSticker.borderHidden = true;
            selectedSticker.invalidate();
            llOptionColor.setVisibility(View.INVISIBLE);
            showOptionMenu();
        } else {
            // At the top level a dialog asks for confirmation: Exit finishes the activity, Cancel
            // just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setMessage(R.string.save_before_exit);
            builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1609 returned with result code 1207 closes this screen; other results
        // are ignored.
        if (requestCode == 1609 && resultCode == 1207) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_sticker_activity);
        // Views are bound before anything below touches a bound field.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        SystemBarHelper.apply(this);

        // Both extras are read without checks, so the launching intent must carry a path and an
        // orientation.
        String path = getIntent().getExtras().getString("path");
        int orientation = getIntent().getExtras().getInt("orientation");

        sourceBitmap = ImageUtils.loadScaledBitmap(this, Uri.parse(path), orientation, 1500);
        // Panel height less its header, and less the item margin, item padding and album margin,
        // each counted twice; the remainder is how far the list slides down to hide.
        hiddenY = getResources().getDimension(R.dimen.sticker_more_height) - getResources().getDimension(R.dimen.height_header_sticker_frame) - getResources().getDimension(R.dimen.margin_item_album_sticker) * 2 - getResources().getDimension(R.dimen.pading_item_album_sticker) * 2 - getResources().getDimension(R.dimen.margin_album_sticker) * 2;
        bottomPadding = 140 * getResources().getDisplayMetrics().density;
        // The screen size and the EditView are set up only when the photo decoded, since the
        // view's constructor reads sourceBitmap and both screen dimensions.
        if (sourceBitmap != null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
            editView = new EditView(this);
            mainEditorView = findViewById(R.id.mainEditorView);
            mainEditorView.addView(editView);
            stickerContainer = findViewById(R.id.sticker_view_container);
            // The hierarchy listener is told whenever a sticker view is added to or removed from
            // the container.
            stickerContainer.setOnHierarchyChangeListener(new StickerPresenter(this));
        }

        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the save dialog stays up until SaveTask hides it.
        loadingDialog.dialog.setCancelable(false);

        // Each tool button opens its panel through its own listener class; the Done buttons below
        // close them.
        llSkew.setOnClickListener(new ShowSkewClickListener(this));

        llEraser.setOnClickListener(new ShowEraserClickListener(this));

        llBlur.setOnClickListener(new ShowBlurClickListener(this));

        llTransparent.setOnClickListener(new ShowTransparentClickListener(this));

        llAdjust.setOnClickListener(new ShowAdjustClickListener(this));

        llEffect.setOnClickListener(new ShowEffectClickListener(this));

        llRotate.setOnClickListener(new ActivityShowRotateClickListener(this));

        resetSkew.setOnClickListener(new ApplyTransformClickListener(this));

        llColor.setOnClickListener(new ShowColorOptionClickListener(this));

        btnPicker.setOnClickListener(new NullActionClickListener(this));

        btnBackColor.setOnClickListener(new BackPressClickListener(this));

        // Both seek bars get the violet tint for progress and thumb before their shared listener
        // is attached.
        AppUtils.tintSeekBar(this, skbStickerOpacity, R.color.j_violet, R.color.j_violet);

        AppUtils.tintSeekBar(this, sbBlur, R.color.j_violet, R.color.j_violet);

        skbStickerOpacity.setOnSeekBarChangeListener(seekBarListener);

        sbBlur.setOnSeekBarChangeListener(seekBarListener);

        doneSkew.setOnClickListener(new ConfirmClickListener(this));

        doneEraser.setOnClickListener(new EnableEditClickListener(this));

        doneTransparent.setOnClickListener(new ResetViewClickListener(this));

        doneBlur.setOnClickListener(new ResetClickListener(this));

        doneRotate.setOnClickListener(new RotateDoneClickListener(this));

        seekBarHardness.setOnSeekBarChangeListener(new HardnessChangeListener(this));

        seekBarSize.setOnSeekBarChangeListener(new SizeChangeListener(this));

        applyHeader.bringToFront();

        // Created after every listener is attached; onBackPressed needs it.
        editorState = new EditorState(this);

        // After a recreation the fragment manager restores the fragment under its tag, so the
        // lookup keeps a second copy from being added.
        if (stickerFrame == null && (stickerFrame = (StickerFrameFragment) getSupportFragmentManager()
                .findFragmentByTag("ShopFragmentTab")) == null) {
            stickerFrame = new StickerFrameFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("darkTheme", false);
            stickerFrame.setArguments(bundle);
            androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_list_sticker, stickerFrame, "ShopFragmentTab");
            transaction.commit();
        }

        ActivityUtils.inflateInto(this, findViewById(R.id.fml_setting_gg), 1, false);
    }

    /**
     * Draws the photo through baseMatrix and turns pinch and drag gestures into changes of that
     * matrix. Every change is pushed to the stickers through updateBounds or updateStickers.
     */
    public class EditView extends View {
        public final RectF originalRect;
        public int rotationDegrees = 0;
        /**
         * Upper bound for the saved image's longer side before the Done handler passes it through
         * AppUtils.
         */
        public int maxSize = 1280;
        /**
         * fitScale, fitOffsetX and fitOffsetY hold the fit baked into baseMatrix; baseScale, baseX
         * and baseY hold the same fit for imageMatrix and displayMatrix.
         */
        public float fitScale;
        public float fitOffsetX;
        public float fitOffsetY;
        public float baseScale;
        public float baseX;
        public float baseY;
        public RectF bitmapBounds = new RectF();
        public RectF transformedRect = new RectF();
        public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public RectF screenRect = new RectF();
        /**
         * Built on the first draw after the view has a width, inset by the margin at the sides and
         * three times the margin at top and bottom.
         */
        public RectF clipRect;
        public float viewWidth;
        public float viewHeight;
        public float scaledHeight;
        public float availableHeight;
        public float targetWidth;
        public float pivotX;
        public float pivotY;
        /**
         * Snapshot of baseMatrix taken at the end of each layoutImage run.
         */
        public float[] matrixValues = new float[9];
        public ScaleGestureDetector scaleDetector;
        public GestureDetector gestureDetector;

        public float[] centerPoints = new float[2];
        public PointF centerPoint = new PointF();
        public float bitmapWidth;
        public float bitmapHeight;
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public RectF imageRect = new RectF();
        public float cropX = 0;
        public float borderWidth = 4;
        public int margin = 0;
        public Paint gridPaint = new Paint();
        public RectF sourceRect;
        /**
         * Copy of baseMatrix taken once right after the first layout; the Done handler restores
         * the photo to it before rendering.
         */
        public Matrix savedMatrix = new Matrix();

        /**
         * Snapshot of baseMatrix at the start of each single-finger touch.
         */
        public Matrix touchMatrix = new Matrix();

        public final StickerActivity activity = StickerActivity.this;
        /** The photo's scale at the last step of the eraser's snap-back animation. */
        public float lastScale;

        public float extraPadding = 0;

        public EditView(Context context) {
            super(context);
            new RectF();
            new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            new Path();
            new Path();

            // SRC_IN draws the source only where the destination already has pixels.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // targetWidth must be set before layoutImage, because fitsHeight divides by it.
            targetWidth = screenWidth;

            updateSize();
            layoutImage();
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            gestureDetector = new GestureDetector(context, new ScrollListener());
            // The bitmap size is read after layoutImage, so the guides built earlier saw zero
            // sizes and are rebuilt below.
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = sourceBitmap.getHeight();
            imageRect.set(0, 0, bitmapWidth, bitmapHeight);
            // Dash and gap length is a fortieth of the screen width, stroke a sixth of that: 1080
            // pixels gives 27 and 4.5. Zero results fall back to 5.
            float baseLine = (screenWidth / 40.0f);
            if (baseLine <= 0) {
                baseLine = 5;
            }

            float textWidth = (baseLine / 6.0f);
            if (textWidth <= 0) {
                textWidth = 5;
            }

            gridPaint.setStrokeWidth(textWidth);
            gridPaint.setPathEffect(new DashPathEffect(new float[]{baseLine, baseLine}, 0.0F));
            gridPaint.setStyle(Paint.Style.STROKE);
            updateGuides();
            // baseMatrix exists only after layoutImage has run, so this copy must stay after that
            // call.
            savedMatrix.set(baseMatrix);
            // Queued on the current thread's looper, so it runs after the constructor and the rest
            // of onCreate finish.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    qp1.j(baseMatrix);
                    Objects.requireNonNull(EditView.this);
                }
            });

            // Both rectangles cover the whole source bitmap in its own pixel coordinates.
            sourceRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            originalRect = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }

        /**
         * Each pinch factor is first clamped to 0.2..3. If the photo's scale then sits at or
         * beyond a limit, a second postScale brings it back. For example, a scale of 0.15 gets
         * 0.2/0.15 ≈ 1.33. At exactly 0.2 or 3 the correction is a factor of 1.
         */
        public void applyScale(float scale) {
            float[] matValues = new float[9];
            scale = Math.max(0.2f, Math.min(scale, 3.0f));
            // The pivot is the midpoint of the two fingers recorded by onTouchEvent.
            baseMatrix.postScale(scale, scale, pivotX, pivotY);
            baseMatrix.getValues(matValues);
            // The scale is the length of each matrix column, which a mirror leaves positive and a
            // quarter turn leaves unchanged.
            float scaleX = (float) Math.hypot(matValues[Matrix.MSCALE_X], matValues[Matrix.MSKEW_Y]);
            float scaleY = (float) Math.hypot(matValues[Matrix.MSKEW_X], matValues[Matrix.MSCALE_Y]);
            // Only scaleX is tested, but each axis gets its own correction factor, so a photo
            // whose axes scale differently is brought to the limit on both.
            if (scaleX <= 0.2f) {
                float horizontal = 0.2f / scaleX;
                float vertical = 0.2f / scaleY;
                baseMatrix.postScale(horizontal, vertical, pivotX, pivotY);
            } else if (scaleX >= 3.0f) {
                float horizontal = 3.0f / scaleX;
                float vertical = 3.0f / scaleY;
                baseMatrix.postScale(horizontal, vertical, pivotX, pivotY);
            }
            // Pushes the new transform to the stickers and redraws them before the photo itself
            // redraws.
            updateBounds(true);
            invalidate();
        }

        /**
         * transformedRect ends up as the photo's on-screen bounds, bitmapBounds as the bitmap's
         * own rectangle; the stickers then take the new transform.
         */
        public final void updateBounds(boolean invalidate) {
            transformedRect.set(0.0f, 0.0f, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            baseMatrix.mapRect(transformedRect);
            bitmapBounds.set(0.0f, 0.0f, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            updateStickers(StickerActivity.this.getTransformMatrix(), invalidate);
        }

        /**
         * Used both by onDraw and by the Done handler; baseMatrix is applied on top of whatever
         * matrix the canvas already has, and a recycled photo is skipped.
         */
        public final void drawBitmap(Canvas canvas) {
            if (pendingIndex != -1) {
                screenRect.set(0.0f, 0.0f, screenWidth, screenHeight);
                Objects.requireNonNull(StickerActivity.this);
                Objects.requireNonNull(StickerActivity.this);
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    Objects.requireNonNull(StickerActivity.this);
                    canvas.drawBitmap(sourceBitmap, baseMatrix, bitmapPaint);
                }
            }

        }

        @Override
        public void onDraw(Canvas canvas) {
            // margin is 100dp, so at a density of 3 the clip rectangle is inset 300 pixels at the
            // sides and 900 at top and bottom.
            if (clipRect == null && getWidth() != 0) {
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, getContext().getResources().getDisplayMetrics());
                clipRect = new RectF(margin, (int) (margin * 3.0f), getWidth() - margin, getHeight() - (int) (margin * 3.0f));
            }

            drawBitmap(canvas);
        }

        /**
         * The photo area is the screen minus the bottom padding: 1920 - 420 = 1500 at a density of
         * 3.
         */
        public void updateSize() {
            viewWidth = screenWidth;
            viewHeight = screenHeight - bottomPadding;
            updateGuides();
        }

        /**
         * Computes the fit that places the photo on screen, rebuilds baseMatrix, imageMatrix and
         * displayMatrix from it, and moves the stickers to match.
         */
        public void layoutImage() {

            if (sourceBitmap != null) {
                updateSize();
                rotationDegrees = 0;
                this.targetWidth = screenWidth;

                float contentWidth = sourceBitmap.getWidth();
                float contentHeight = sourceBitmap.getHeight();
                float sourceWidthF = sourceBitmap.getWidth();
                float sourceHeightF = sourceBitmap.getHeight();
                // Both ratios divide a size by itself, so scale is 1 for any non-empty bitmap and
                // dx, dy below come out 0.
                float scale = Math.max(contentWidth / sourceWidthF, contentHeight / sourceHeightF);
                float heightLeft = StickerActivity.this.screenHeight - 0.0f;

                Resources resources = StickerActivity.this.getResources();

                // The system's status bar height is looked up by name; 0 means the resource is
                // absent.
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

                int statusBarHeight;
                if (resourceId > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(resourceId);
                } else {
                    statusBarHeight = 0;
                }

                int topInset;
                if (statusBarHeight == 0) {
                    // Without the resource, measure the gap above the content view
                    final Rect rectangle = new Rect();
                    Window window = StickerActivity.this.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                    int visibleTop = rectangle.top;
                    topInset = window.findViewById(android.R.id.content).getTop() - visibleTop;
                } else {
                    // With the resource, the inset is the status bar plus the dp10 dimension: at a
                    // density of 3, 72 + 30 = 102 pixels.
                    topInset = resources.getDimensionPixelSize(R.dimen.dp10) + statusBarHeight;
                }

                float remaining = heightLeft - topInset;
                Objects.requireNonNull(StickerActivity.this);
                // The height left for the photo below the inset: 1920 - 102 = 1818 in the example
                // above.
                this.availableHeight = remaining - 0;
                Objects.requireNonNull(StickerActivity.this);
                boolean fits = fitsHeight(StickerActivity.this.sourceBitmap);
                int sourceWidth = StickerActivity.this.sourceBitmap.getWidth();
                int sourceHeight = StickerActivity.this.sourceBitmap.getHeight();
                // A photo that fits at full width is scaled to targetWidth; otherwise it is scaled
                // to availableHeight and centered horizontally. A 1000x2000 photo would be 2160
                // tall at width 1080, over 1818, so scale becomes 0.909 and baseX 540 - 454.5 =
                // 85.5.
                if (fits) {
                    this.baseScale = targetWidth / sourceWidth;
                    this.baseX = (int) ((StickerActivity.this.screenWidth - viewWidth) / 2.0f);
                } else {
                    this.baseScale = availableHeight / sourceHeight;
                    this.baseX = (StickerActivity.this.screenWidth / 2.0f) - ((sourceWidth * this.baseScale) / 2.0f);
                }

                this.scaledHeight = (sourceHeight * this.baseScale);
                // Vertical centering uses the whole screen height, not availableHeight: a 720-high
                // photo on 1920 gets baseY 600.
                this.baseY = ((StickerActivity.this.screenHeight + 0.0f) / 2.0f) - (this.scaledHeight / 2.0f);

                if (StickerActivity.this.pendingIndex == -1) {
                    if (StickerActivity.this.baseMatrix == null) {
                        StickerActivity.this.baseMatrix = new Matrix();
                    }
                    StickerActivity.this.baseMatrix.reset();
                    if (fitsHeight(StickerActivity.this.sourceBitmap)) {
                        this.fitScale = this.targetWidth / StickerActivity.this.sourceBitmap.getWidth();
                        this.fitOffsetX = (int) ((StickerActivity.this.screenWidth - viewWidth) / 2.0f);
                    } else {
                        this.fitScale = this.availableHeight / StickerActivity.this.sourceBitmap.getHeight();
                        this.fitOffsetX = (StickerActivity.this.screenWidth / 2.0f) - ((StickerActivity.this.sourceBitmap.getWidth() * this.fitScale) / 2.0f);
                    }
                    this.fitOffsetY = (((StickerActivity.this.screenHeight + 0.0f) / 2.0f) - ((StickerActivity.this.sourceBitmap.getHeight() * this.fitScale) / 2.0f));
                    // Scaling before translating keeps the offsets in screen pixels.
                    StickerActivity.this.baseMatrix.postScale(this.fitScale, this.fitScale);
                    StickerActivity.this.baseMatrix.postTranslate(this.fitOffsetX, this.fitOffsetY);
                } else {
                    if (StickerActivity.this.baseMatrix == null) {
                        StickerActivity.this.baseMatrix = new Matrix();
                    }
                    StickerActivity.this.baseMatrix.reset();
                    StickerActivity.this.baseMatrix.postScale(scale, scale);
                }

                float dx = -((sourceWidthF * scale) - contentWidth) / 2.0f;
                float dy = -((scale * sourceHeightF) - contentHeight) / 2.0f;

                StickerActivity.this.imageMatrix = new Matrix();
                StickerActivity.this.imageMatrix.reset();
                StickerActivity.this.imageMatrix.postScale(this.baseScale, this.baseScale);
                StickerActivity.this.imageMatrix.postTranslate(this.baseX, this.baseY);
                StickerActivity.this.displayMatrix = new Matrix();
                StickerActivity.this.displayMatrix.reset();
                StickerActivity.this.displayMatrix.postScale(this.baseScale, this.baseScale);
                if (StickerActivity.this.pendingIndex != -1) {
                    StickerActivity.this.baseMatrix.postScale(this.baseScale, this.baseScale);
                }

                StickerActivity.this.displayMatrix.postTranslate(this.baseX, this.baseY);
                if (StickerActivity.this.pendingIndex != -1) {
                    StickerActivity.this.baseMatrix.postTranslate(this.baseX + dx, this.baseY + dy);
                    Objects.requireNonNull(StickerActivity.this);
                    throw null;
                }
                // Stickers take the new layout right away.
                updateStickers(StickerActivity.this.getTransformMatrix(), true);
                StickerActivity.this.baseMatrix.getValues(matrixValues);
            }
        }

        /**
         * Guide lines cross the bitmap's center and overshoot each edge by a fifth: for a
         * 1000-high bitmap the vertical guide runs from -200 to 1200.
         */
        public final void updateGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(bitmapWidth / 2.0f, -bitmapHeight / 5.0f);
            verticalGuide.lineTo(bitmapWidth / 2.0f, bitmapHeight * 6.0f / 5.0f);
            horizontalGuide.moveTo(-bitmapWidth / 5.0f, bitmapHeight / 2.0f);
            horizontalGuide.lineTo(bitmapWidth * 6.0f / 5.0f, bitmapHeight / 2.0f);
        }

        /**
         * True when scaling the bitmap to targetWidth keeps its height within availableHeight:
         * 1500x1000 at width 1080 is 720 high, which fits in 1818.
         */
        public boolean fitsHeight(Bitmap bitmap) {
            float scale = this.targetWidth / bitmap.getWidth();
            return this.availableHeight >= bitmap.getHeight() * scale;
        }

        /**
         * Maps the bitmap's center through baseMatrix; the same PointF is reused, so the next call
         * overwrites what an earlier caller holds.
         */
        public PointF getCenterOfImage() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (centerPoints == null) {
                centerPoints = new float[2];
            }
            float centerX = bitmapWidth / 2.0f;
            float centerY = bitmapHeight / 2.0f;
            float[] points = centerPoints;
            points[0] = centerX;
            points[1] = centerY;
            baseMatrix.mapPoints(points);
            centerPoint.set(centerPoints[0], centerPoints[1]);
            return centerPoint;
        }

        public float[] getCenterOfMask() {
            Objects.requireNonNull(StickerActivity.this);
            throw null;
        }

        /**
         * Code 0 lays the photo out again; 2 and 3 turn it a quarter turn either way, and 4 and 5
         * mirror it across the vertical or horizontal axis. Each change pivots on the photo's
         * current screen center, so it turns in place, and the stickers follow.
         */
        public void setScaleMatrix(int which) {
            PointF centerOfImage = getCenterOfImage();
            if (which == 0) {
                layoutImage();
            } else {
                if (which == 1) {
                    Matrix matrix = StickerActivity.this.baseMatrix;
                    throw null;
                }
                if (which == 3) {
                    // rotationDegrees is not wrapped, so four left turns leave it at -360.
                    rotationDegrees -= 90;
                    StickerActivity.this.baseMatrix.postRotate(-90.0f, centerOfImage.x, centerOfImage.y);
                } else if (which == 2) {
                    rotationDegrees += 90;
                    StickerActivity.this.baseMatrix.postRotate(90.0f, centerOfImage.x, centerOfImage.y);
                } else if (which == 4) {
                    StickerActivity.this.baseMatrix.postScale(-1.0f, 1.0f, centerOfImage.x, centerOfImage.y);
                } else if (which == 5) {
                    StickerActivity.this.baseMatrix.postScale(1.0f, -1.0f, centerOfImage.x, centerOfImage.y);
                }
            }
            StickerActivity.this.updateStickers(activity.getTransformMatrix(), true);
            postInvalidate();
        }

        /**
         * Each callback carries the factor since the previous one, which applyScale clamps and
         * applies.
         */
        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            public ScaleListener() {
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                EditView.this.applyScale(scaleFactor);
                return true;
            }
        }

        /**
         * onScroll reports the previous position minus the current one, so the distances are
         * negated to move the photo with the finger.
         */
        public class ScrollListener extends GestureDetector.SimpleOnGestureListener {

            public ScrollListener() {
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                Matrix matrix = StickerActivity.this.baseMatrix;
                float offsetX = -distanceX;
                float offsetY = -distanceY;
                matrix.postTranslate(offsetX, offsetY);
                EditView.this.updateBounds(true);
                EditView.this.invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return super.onDoubleTap(motionEvent);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Both detectors see every event. The pinch pivot is updated only after the scale
            // detector has run, so a scale step uses the midpoint from the previous event.
            this.scaleDetector.onTouchEvent(event);
            this.gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2) {
                this.pivotX = (event.getX(0) + event.getX(1)) / 2.0f;
                this.pivotY = (event.getY(0) + event.getY(1)) / 2.0f;
                return true;
            }
            // Two-finger events return early above, so the up and down checks run only for
            // single-pointer events.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                StickerActivity.this.applyHeader.bringToFront();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchMatrix.set(StickerActivity.this.baseMatrix);
            }
            return true;
        }

    }

    /**
     * Closes the eraser; with apply set, the erased bitmap becomes the sticker's source and its
     * stored flip, translation, scale and rotate steps are zeroed. In both cases the eraser's
     * alpha is copied back, its layer is removed and the undo and redo buttons hide.
     */
    public void finishEraser(boolean apply) {
        if (eraserView == null) {
            return;
        }
        if (apply) {
            selectedSticker.setStickerSource(eraserView.getSourceBitmap());
            selectedSticker.flipState = 0;
            selectedSticker.translateX = 0f;
            selectedSticker.translateY = 0f;
            selectedSticker.scaleStep = 0;
            selectedSticker.rotateStep = 0;
        }

        // Copied whether or not edits are applied, so alpha changes made inside the eraser survive
        // a cancel.
        selectedSticker.setBitmapAlpha(eraserView.getBitmapAlpha());
        flEraserSticker.setVisibility(View.GONE);
        flEraserSticker.removeView(eraserView);
        eraserView = null;
        buttonDone.setVisibility(View.VISIBLE);
        buttonUndo.setVisibility(View.INVISIBLE);
        buttonRedo.setVisibility(View.INVISIBLE);
        highlightEraser();
        Matrix sv = selectedSticker.getStickerMatrix();
        qp1.k(sv);
        float[] f = new float[9];
        sv.getValues(f);
        float points = f[5];
    }

    /**
     * Saves the rendered bitmap off the main thread with a loading dialog up the whole time, then
     * hands the resulting Uri on.
     */
    public class SaveTask extends AsyncTask<Bitmap, Object, Uri> {
        public String fileName;
        public final StickerActivity activity = StickerActivity.this;

        public SaveTask() {
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
            // onPreExecute runs before doInBackground, so the timestamped .png name is set before
            // the background save reads it.
            fileName = ResourceMapper.formatTimestamp(System.currentTimeMillis()) + ".png";
        }

        @Override
        public Uri doInBackground(Bitmap... bitmaps) {
            Bitmap bitmap = bitmaps[0];
            // Runs on a worker thread and writes into the "/DemoEditor" gallery folder; the
            // returned Uri goes to onPostExecute on the main thread.
            return ImageUtils.saveImageToGallery(StickerActivity.this, bitmap, fileName, "/DemoEditor", true);
        }

        @Override
        public void onPostExecute(final Uri uri) {
            loadingDialog.hide();

            // The dialog is hidden first, then SaveResultAction receives the Uri.
            ActivityUtils.performAction(StickerActivity.this, new SaveResultAction(this, uri), false, false);
        }
    }
}
