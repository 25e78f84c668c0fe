/*
 * Binds a StickerActivity's widget fields to views in its layout by resource id, and wires eleven
 * buttons to the activity's single onViewClicked handler through debouncing click listeners. The
 * constructor looks up each view under the given root, casts it to the field's type where a type
 * is given, and stores it on the activity. Views that got a listener are also kept in this
 * binding's own fields. unbind reverses all of this once: it clears the activity's fields, then
 * detaches the listeners using those kept references.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import id.photo.effect.tiktok.R;

/**
 * Implements Butter Knife's Unbinder so the owner can call unbind to release everything set up in
 * the constructor.
 */
public class StickerActivity_ViewBinding implements Unbinder {

    /**
     * The binding target. unbind sets it to null, which is how a second unbind call is detected
     * and rejected.
     */
    public StickerActivity activity;

    /**
     * Second references to the eleven clickable views. They stay here so unbind can remove their
     * listeners after the activity's own fields have been set to null.
     */
    public View buttonCancelView;
    public View buttonDoneView;
    public View buttonRotateLeftView;
    public View buttonRotateRightView;
    public View buttonVerticalView;
    public View buttonHorizontalView;
    public View imvEraserllView;
    public View btnZoomView;
    public View imvReDrawllView;
    public View buttonUndoView;
    public View buttonRedoView;

    /**
     * bindView is the root searched for every id. findRequiredView throws when an id is absent,
     * and castView throws when a view is not the requested class. So the layout must contain each
     * id below with a matching widget type, or construction fails partway through.
     */
    public StickerActivity_ViewBinding(final StickerActivity activity, View bindView) {
        this.activity = activity;
        // mainEditorView must be a RelativeLayout in the layout, or the cast check fails.
        activity.mainEditorView = Utils.castView(Utils.findRequiredView(bindView, R.id.mainEditorView, "field 'mainEditorView'"), R.id.mainEditorView, "field 'mainEditorView'", RelativeLayout.class);
        // The description string only appears in the error raised for a missing view. It names
        // both the field and the click method, since this view serves both.
        View view1 = Utils.findRequiredView(bindView, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
        // buttonCancel and buttonDone are stored uncast as plain View, so any widget type at these
        // ids is accepted.
        activity.buttonCancel = view1;
        // Kept separately so unbind can still reach this view after nulling activity.buttonCancel.
        buttonCancelView = view1;
        // All eleven listeners route to the same onViewClicked, which receives the clicked view so
        // it can tell the buttons apart. DebouncingOnClickListener passes clicks on to doClick
        // while filtering rapid repeats.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // activity here is the final constructor parameter captured by the anonymous
                // class, not the field. This call keeps working after unbind nulls this.activity,
                // until the listener itself is removed.
                activity.onViewClicked(view);
            }
        });
        // Same pattern as buttonCancel: uncast View, a kept reference, and a click listener.
        View view2 = Utils.findRequiredView(bindView, R.id.buttonDone, "field 'buttonDone' and method 'onViewClicked'");
        activity.buttonDone = view2;
        buttonDoneView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // From here on, clickable views are also cast. A different widget class at the id fails
        // the cast with an exception.
        View view3 = Utils.findRequiredView(bindView, R.id.buttonRotateLeft, "field 'buttonRotateLeft' and method 'onViewClicked'");
        activity.buttonRotateLeft = Utils.castView(view3, R.id.buttonRotateLeft, "field 'buttonRotateLeft'", ImageButton.class);
        buttonRotateLeftView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(bindView, R.id.buttonRotateRight, "field 'buttonRotateRight' and method 'onViewClicked'");
        activity.buttonRotateRight = Utils.castView(view4, R.id.buttonRotateRight, "field 'buttonRotateRight'", ImageButton.class);
        buttonRotateRightView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The vertical and horizontal buttons follow the same find, cast, keep and listen sequence
        // as the rotate buttons.
        View view5 = Utils.findRequiredView(bindView, R.id.buttonVertical, "field 'buttonVertical' and method 'onViewClicked'");
        activity.buttonVertical = Utils.castView(view5, R.id.buttonVertical, "field 'buttonVertical'", ImageButton.class);
        buttonVerticalView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(bindView, R.id.buttonHorizontal, "field 'buttonHorizontal' and method 'onViewClicked'");
        activity.buttonHorizontal = Utils.castView(view6, R.id.buttonHorizontal, "field 'buttonHorizontal'", ImageButton.class);
        buttonHorizontalView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // applyHeader is assigned without a cast, so any View type fits.
        activity.applyHeader = Utils.findRequiredView(bindView, R.id.apply_header, "field 'applyHeader'");
        // The option and panel containers below get no click listener, so unbind only needs to
        // null their fields.
        activity.llOptionMenu = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionMenu, "field 'llOptionMenu'"), R.id.llOptionMenu, "field 'llOptionMenu'", ConstraintLayout.class);
        activity.llOptionSkew = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionSkew, "field 'llOptionSkew'"), R.id.llOptionSkew, "field 'llOptionSkew'", ConstraintLayout.class);
        // llOptionEraser is a LinearLayout while the other option containers are
        // ConstraintLayouts. The class passed to castView has to match the layout's widget at each
        // id.
        activity.llOptionEraser = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionEraser, "field 'llOptionEraser'"), R.id.llOptionEraser, "field 'llOptionEraser'", LinearLayout.class);
        activity.llOptionBlur = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionBlur, "field 'llOptionBlur'"), R.id.llOptionBlur, "field 'llOptionBlur'", ConstraintLayout.class);
        activity.llOptionTransparent = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionTransparent, "field 'llOptionTransparent'"), R.id.llOptionTransparent, "field 'llOptionTransparent'", ConstraintLayout.class);
        activity.llOptionRotate = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionRotate, "field 'llOptionRotate'"), R.id.llOptionRotate, "field 'llOptionRotate'", ConstraintLayout.class);
        activity.llSkew = Utils.castView(Utils.findRequiredView(bindView, R.id.llSkew, "field 'llSkew'"), R.id.llSkew, "field 'llSkew'", ConstraintLayout.class);
        activity.llEraser = Utils.castView(Utils.findRequiredView(bindView, R.id.llEraser, "field 'llEraser'"), R.id.llEraser, "field 'llEraser'", ConstraintLayout.class);
        activity.llBlur = Utils.castView(Utils.findRequiredView(bindView, R.id.llBlur, "field 'llBlur'"), R.id.llBlur, "field 'llBlur'", ConstraintLayout.class);
        activity.llAdjust = Utils.castView(Utils.findRequiredView(bindView, R.id.llAdjust, "field 'llAdjust'"), R.id.llAdjust, "field 'llAdjust'", ConstraintLayout.class);
        activity.llEffect = Utils.castView(Utils.findRequiredView(bindView, R.id.llEffect, "field 'llEffect'"), R.id.llEffect, "field 'llEffect'", ConstraintLayout.class);
        activity.llTransparent = Utils.castView(Utils.findRequiredView(bindView, R.id.llTransparent, "field 'llTransparent'"), R.id.llTransparent, "field 'llTransparent'", ConstraintLayout.class);
        activity.llRotate = Utils.castView(Utils.findRequiredView(bindView, R.id.llRotate, "field 'llRotate'"), R.id.llRotate, "field 'llRotate'", ConstraintLayout.class);
        activity.llColor = Utils.castView(Utils.findRequiredView(bindView, R.id.llColor, "field 'llColor'"), R.id.llColor, "field 'llColor'", ConstraintLayout.class);
        // imvEraserll is a LinearLayout used as a clickable area, with the same listener wiring as
        // the buttons above.
        View view7 = Utils.findRequiredView(bindView, R.id.imvEraserll, "field 'imvEraserll' and method 'onViewClicked'");
        activity.imvEraserll = Utils.castView(view7, R.id.imvEraserll, "field 'imvEraserll'", LinearLayout.class);
        imvEraserllView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // btnZoom is also a clickable LinearLayout rather than a button widget.
        View view8 = Utils.findRequiredView(bindView, R.id.btnZoom, "field 'btnZoom' and method 'onViewClicked'");
        activity.btnZoom = Utils.castView(view8, R.id.btnZoom, "field 'btnZoom'", LinearLayout.class);
        btnZoomView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // llOptionColor is bound here, apart from the other option containers, with no listener.
        activity.llOptionColor = Utils.castView(Utils.findRequiredView(bindView, R.id.llOptionColor, "field 'llOptionColor'"), R.id.llOptionColor, "field 'llOptionColor'", ConstraintLayout.class);
        activity.imvEraser = Utils.castView(Utils.findRequiredView(bindView, R.id.imvEraser, "field 'imvEraser'"), R.id.imvEraser, "field 'imvEraser'", ImageView.class);
        activity.txtEraser = Utils.castView(Utils.findRequiredView(bindView, R.id.txtEraser, "field 'txtEraser'"), R.id.txtEraser, "field 'txtEraser'", TextView.class);
        // imvReDrawll is the third clickable LinearLayout, wired to onViewClicked like the others.
        View view9 = Utils.findRequiredView(bindView, R.id.imvReDrawll, "field 'imvReDrawll' and method 'onViewClicked'");
        activity.imvReDrawll = Utils.castView(view9, R.id.imvReDrawll, "field 'imvReDrawll'", LinearLayout.class);
        imvReDrawllView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.imvReDraw = Utils.castView(Utils.findRequiredView(bindView, R.id.imvReDraw, "field 'imvReDraw'"), R.id.imvReDraw, "field 'imvReDraw'", ImageView.class);
        activity.textReDraw = Utils.castView(Utils.findRequiredView(bindView, R.id.textReDraw, "field 'textReDraw'"), R.id.textReDraw, "field 'textReDraw'", TextView.class);
        activity.imvZoom = Utils.castView(Utils.findRequiredView(bindView, R.id.imvZoom, "field 'imvZoom'"), R.id.imvZoom, "field 'imvZoom'", ImageView.class);
        activity.textZoom = Utils.castView(Utils.findRequiredView(bindView, R.id.textZoom, "field 'textZoom'"), R.id.textZoom, "field 'textZoom'", TextView.class);
        // resetSkew is a ConstraintLayout and, like the done buttons below, gets no click listener
        // from this binding.
        activity.resetSkew = Utils.castView(Utils.findRequiredView(bindView, R.id.resetSkew, "field 'resetSkew'"), R.id.resetSkew, "field 'resetSkew'", ConstraintLayout.class);
        // The five done buttons are only found and cast to ImageButton; this binding attaches no
        // listener to them.
        activity.doneSkew = Utils.castView(Utils.findRequiredView(bindView, R.id.doneSkew, "field 'doneSkew'"), R.id.doneSkew, "field 'doneSkew'", ImageButton.class);
        activity.doneEraser = Utils.castView(Utils.findRequiredView(bindView, R.id.doneEraser, "field 'doneEraser'"), R.id.doneEraser, "field 'doneEraser'", ImageButton.class);
        activity.doneTransparent = Utils.castView(Utils.findRequiredView(bindView, R.id.doneTransparent, "field 'doneTransparent'"), R.id.doneTransparent, "field 'doneTransparent'", ImageButton.class);
        activity.doneBlur = Utils.castView(Utils.findRequiredView(bindView, R.id.doneBlur, "field 'doneBlur'"), R.id.doneBlur, "field 'doneBlur'", ImageButton.class);
        activity.doneRotate = Utils.castView(Utils.findRequiredView(bindView, R.id.doneRotate, "field 'doneRotate'"), R.id.doneRotate, "field 'doneRotate'", ImageButton.class);
        // Undo and redo are cast ImageButtons and both report to onViewClicked.
        View view10 = Utils.findRequiredView(bindView, R.id.buttonUndo, "field 'buttonUndo' and method 'onViewClicked'");
        activity.buttonUndo = Utils.castView(view10, R.id.buttonUndo, "field 'buttonUndo'", ImageButton.class);
        buttonUndoView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View view11 = Utils.findRequiredView(bindView, R.id.buttonRedo, "field 'buttonRedo' and method 'onViewClicked'");
        activity.buttonRedo = Utils.castView(view11, R.id.buttonRedo, "field 'buttonRedo'", ImageButton.class);
        buttonRedoView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The field name differs from the id: layoutBottomSticker is bound to the view with id
        // fragment_list_sticker.
        activity.layoutBottomSticker = Utils.castView(Utils.findRequiredView(bindView, R.id.fragment_list_sticker, "field 'layoutBottomSticker'"), R.id.fragment_list_sticker, "field 'layoutBottomSticker'", FrameLayout.class);
        // flEraserSticker and fml_edit_sponsored are FrameLayouts bound with no listener.
        activity.flEraserSticker = Utils.castView(Utils.findRequiredView(bindView, R.id.fl_eraser_sticker, "field 'flEraserSticker'"), R.id.fl_eraser_sticker, "field 'flEraserSticker'", FrameLayout.class);
        activity.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(bindView, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
        // The opacity and blur sliders are cast to AppCompatSeekBar, while the size and hardness
        // sliders below use the framework SeekBar. Each class must match the widget in the layout.
        activity.skbStickerOpacity = Utils.castView(Utils.findRequiredView(bindView, R.id.skbStickerOpacity, "field 'skbStickerOpacity'"), R.id.skbStickerOpacity, "field 'skbStickerOpacity'", AppCompatSeekBar.class);
        // The sbBlur field is bound to the id sbBlurSticker, not to an id of its own name.
        activity.sbBlur = Utils.castView(Utils.findRequiredView(bindView, R.id.sbBlurSticker, "field 'sbBlur'"), R.id.sbBlurSticker, "field 'sbBlur'", AppCompatSeekBar.class);
        // reColor must be a RecyclerView; its adapter and items are not set here.
        activity.reColor = Utils.castView(Utils.findRequiredView(bindView, R.id.reColor, "field 'reColor'"), R.id.reColor, "field 'reColor'", RecyclerView.class);
        activity.btnPicker = Utils.castView(Utils.findRequiredView(bindView, R.id.btnPicker, "field 'btnPicker'"), R.id.btnPicker, "field 'btnPicker'", ImageButton.class);
        activity.btnBackColor = Utils.castView(Utils.findRequiredView(bindView, R.id.btnBackColor, "field 'btnBackColor'"), R.id.btnBackColor, "field 'btnBackColor'", ImageButton.class);
        activity.seekBarSize = Utils.castView(Utils.findRequiredView(bindView, R.id.seekBarSize, "field 'seekBarSize'"), R.id.seekBarSize, "field 'seekBarSize'", SeekBar.class);
        activity.seekBarHardness = Utils.castView(Utils.findRequiredView(bindView, R.id.seekBarHardness, "field 'seekBarHardness'"), R.id.seekBarHardness, "field 'seekBarHardness'", SeekBar.class);
    }

    /**
     * Clears every field the constructor set on the activity and detaches all eleven click
     * listeners. It may run once; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        StickerActivity target = this.activity;
        // A null target means unbind already ran, so it fails fast instead of calling
        // setOnClickListener on views it has already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing activity before the field resets marks the binding as spent, so even a repeat
        // call during cleanup fails at the check above.
        this.activity = null;
        // Releases the activity's references to its views. This covers all fields assigned in the
        // constructor, clickable or not.
        target.mainEditorView = null;
        target.buttonCancel = null;
        target.buttonDone = null;
        target.buttonRotateLeft = null;
        target.buttonRotateRight = null;
        target.buttonVertical = null;
        target.buttonHorizontal = null;
        target.applyHeader = null;
        target.llOptionMenu = null;
        target.llOptionSkew = null;
        target.llOptionEraser = null;
        target.llOptionBlur = null;
        target.llOptionTransparent = null;
        target.llOptionRotate = null;
        target.llSkew = null;
        target.llEraser = null;
        target.llBlur = null;
        target.llAdjust = null;
        target.llEffect = null;
        target.llTransparent = null;
        target.llRotate = null;
        target.llColor = null;
        target.imvEraserll = null;
        target.btnZoom = null;
        target.llOptionColor = null;
        target.imvEraser = null;
        target.txtEraser = null;
        target.imvReDrawll = null;
        target.imvReDraw = null;
        target.textReDraw = null;
        target.imvZoom = null;
        target.textZoom = null;
        target.resetSkew = null;
        target.doneSkew = null;
        target.doneEraser = null;
        target.doneTransparent = null;
        target.doneBlur = null;
        target.doneRotate = null;
        target.buttonUndo = null;
        target.buttonRedo = null;
        target.layoutBottomSticker = null;
        target.flEraserSticker = null;
        target.fml_edit_sponsored = null;
        target.skbStickerOpacity = null;
        target.sbBlur = null;
        target.reColor = null;
        target.btnPicker = null;
        target.btnBackColor = null;
        target.seekBarSize = null;
        target.seekBarHardness = null;
        // Setting the listener to null drops the anonymous listener, and with it the captured
        // activity, from each view. The kept reference is then cleared too. These lines rely on
        // the constructor having set all eleven kept views.
        this.buttonCancelView.setOnClickListener(null);
        this.buttonCancelView = null;
        this.buttonDoneView.setOnClickListener(null);
        this.buttonDoneView = null;
        this.buttonRotateLeftView.setOnClickListener(null);
        this.buttonRotateLeftView = null;
        this.buttonRotateRightView.setOnClickListener(null);
        this.buttonRotateRightView = null;
        this.buttonVerticalView.setOnClickListener(null);
        this.buttonVerticalView = null;
        this.buttonHorizontalView.setOnClickListener(null);
        this.buttonHorizontalView = null;
        this.imvEraserllView.setOnClickListener(null);
        this.imvEraserllView = null;
        this.btnZoomView.setOnClickListener(null);
        this.btnZoomView = null;
        this.imvReDrawllView.setOnClickListener(null);
        this.imvReDrawllView = null;
        this.buttonUndoView.setOnClickListener(null);
        this.buttonUndoView = null;
        this.buttonRedoView.setOnClickListener(null);
        this.buttonRedoView = null;
    }
}
