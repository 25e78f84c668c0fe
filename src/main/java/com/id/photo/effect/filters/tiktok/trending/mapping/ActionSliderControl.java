/*
 * A control whose two image buttons pass their clicks to the model, through
 * ActionSliderListener.onLeftAction and onRightAction. The icons on those buttons come from the
 * same model's getLeftIcon and getRightIcon. The constructor picks the layout, attachViews wires
 * both buttons after the base attach has run, and updateButtons refreshes the icons.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import slider.ActionSliderListener;

import id.photo.effect.tiktok.R;

/**
 * Control with a left and a right action button.
 */
public class ActionSliderControl extends BaseControl {
    public ImageButton leftButton;
    public ImageButton rightButton;

    public ActionSliderControl() {
        layoutResId = R.layout.gs_filtershow_control_action_slider;
    }

    @Override
    public void attachViews(ViewGroup container,
                            PanelModel panelModel, PanelContext panelContext) {
        super.attachViews(container, panelModel, panelContext);

        // The buttons are looked up in rootView only after super.attachViews has run.
        leftButton = (ImageButton) rootView.findViewById(R.id.leftActionButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is cast at click time, not at attach time, so it must implement
                // ActionSliderListener whenever a button is pressed, or the cast throws.
                ActionSliderListener listener = (ActionSliderListener) model;
                listener.onLeftAction();
            }
        });

        rightButton = (ImageButton) rootView.findViewById(R.id.rightActionButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSliderListener listener = (ActionSliderListener) model;
                listener.onRightAction();
            }
        });

        updateButtons();
    }

    @Override
    public void updateButtons() {
        super.updateButtons();
        // The null checks let this run before attachViews has found the buttons.
        if (leftButton != null) {
            leftButton.setImageResource(((ActionSliderListener) model).getLeftIcon());
        }
        if (rightButton != null) {
            rightButton.setImageResource(((ActionSliderListener) model).getRightIcon());
        }
    }

}
