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

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the layout's views to FrameFragment fields and wires the cancel and OK clicks. unbind
 * clears all of them again.
 */
public class FrameFragment_ViewBinding implements Unbinder {
    public FrameFragment target;

    public View cancelButtonView;

    public View okButtonView;

    /**
     * Each findRequiredView is given the field's name for its error message. The castView calls
     * check each view against the field's declared type.
     */
    public FrameFragment_ViewBinding(final FrameFragment target, View source) {
        this.target = target;

        target.mViewPager = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.view_pagger, "field 'mViewPager'"), R.Ids.view_pagger, "field 'mViewPager'", ViewPager.class);
        target.sbTransparent = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.sbTransparent, "field 'sbTransparent'"), R.Ids.sbTransparent, "field 'sbTransparent'", SeekBar.class);
        // The view is stored both in the typed field and in cancelButtonView, so unbind can still
        // remove its listener after the field is nulled.
        View view = ViewFinder.findRequiredView(source, R.Ids.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = ViewFinder.castView(view, R.Ids.btnCancel, "field 'btnCancel'", ImageView.class);
        cancelButtonView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llMore = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.llMore, "field 'llMore'"), R.Ids.llMore, "field 'llMore'", ConstraintLayout.class);
        target.frameCategory = ViewFinder.findRequiredView(source, R.Ids.ctlFrameBottom, "field 'frameCategory'");
        target.transparentFrame = ViewFinder.findRequiredView(source, R.Ids.llSb, "field 'transparentFrame'");
        target.mHeader = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.header, "field 'mHeader'"), R.Ids.header, "field 'mHeader'", RelativeLayout.class);
        target.mTitle = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.title, "field 'mTitle'"), R.Ids.title, "field 'mTitle'", TextView.class);
        target.mViewImage = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.btn_frame_view, "field 'mViewImage'"), R.Ids.btn_frame_view, "field 'mViewImage'", ImageButton.class);
        // The same local is reused for the OK button. okButtonView keeps the reference for unbind.
        view = ViewFinder.findRequiredView(source, R.Ids.btn_frame_ok, "field 'mBtnOk' and method 'onFrameOk'");
        target.mBtnOk = view;
        okButtonView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrameOk();
            }
        });
        target.fml_edit_sponsored = ViewFinder.castView(ViewFinder.findRequiredView(source, R.Ids.fml_edit_sponsored, "field 'fml_edit_sponsored'"), R.Ids.fml_edit_sponsored, "field 'fml_edit_sponsored'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FrameFragment target = this.target;
        // A null target marks the bindings as already released, so a second unbind throws instead
        // of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so even a partial failure below leaves the binding
        // marked as released.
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

        // The listeners are removed so the anonymous ClickListeners, which capture the fragment,
        // stop being reachable from the views.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
