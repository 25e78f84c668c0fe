/*
 * Connects a FrameFragment to its inflated layout. The constructor finds each required view by id
 * in source, casts it to the field's type, stores it on the target, and wires the cancel and OK
 * buttons to the fragment's onViewClicked and onFrameOk. The two button views are also kept here
 * so unbind can detach their listeners. unbind must follow the constructor and run only once; it
 * nulls every bound field so the fragment holds no view references.
 */
package com.id.photo.effect.filters.tiktok.trending.view.event.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import id.photo.effect.tiktok.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrameFragment_ViewBinding implements Unbinder {
    public FrameFragment target;

    public View cancelButtonView;

    public View okButtonView;

    /**
     * Each lookup fails at once with the quoted field description if the id is absent from source
     * or the view is not of the requested class, so a layout mismatch surfaces here rather than as
     * a later null.
     */
    public FrameFragment_ViewBinding(final FrameFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pagger, "field 'mViewPager'"), R.id.view_pagger, "field 'mViewPager'", ViewPager.class);
        target.sbTransparent = Utils.castView(Utils.findRequiredView(source, R.id.sbTransparent, "field 'sbTransparent'"), R.id.sbTransparent, "field 'sbTransparent'", SeekBar.class);
        View view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
        cancelButtonView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on one already handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llMore = Utils.castView(Utils.findRequiredView(source, R.id.llMore, "field 'llMore'"), R.id.llMore, "field 'llMore'", ConstraintLayout.class);
        target.frameCategory = Utils.findRequiredView(source, R.id.ctlFrameBottom, "field 'frameCategory'");
        target.transparentFrame = Utils.findRequiredView(source, R.id.llSb, "field 'transparentFrame'");
        target.mHeader = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'mHeader'"), R.id.header, "field 'mHeader'", RelativeLayout.class);
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'", TextView.class);
        target.mViewImage = Utils.castView(Utils.findRequiredView(source, R.id.btn_frame_view, "field 'mViewImage'"), R.id.btn_frame_view, "field 'mViewImage'", ImageButton.class);
        // mBtnOk is stored as a plain View with no cast, so the OK control may be any view type in
        // the layout.
        view = Utils.findRequiredView(source, R.id.btn_frame_ok, "field 'mBtnOk' and method 'onFrameOk'");
        target.mBtnOk = view;
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameOk();
            }
        });
        target.fml_edit_sponsored = Utils.castView(Utils.findRequiredView(source, R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.id.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FrameFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the fragment
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.sbTransparent = null;
        target.btnCancel = null;
        target.llMore = null;
        target.frameCategory = null;
        target.transparentFrame = null;
        target.mHeader = null;
        target.mTitle = null;
        target.mViewImage = null;
        target.mBtnOk = null;
        target.fml_edit_sponsored = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so these
        // views no longer reference it.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
