/*
 * An ImageView that can be dragged inside bounds once the finger moves past a 10dp slop. A drag
 * clears the pressed flag, so ACTION_UP tells the cases apart: still pressed opens a
 * clear-confirmation dialog, otherwise the button's position is saved to default shared
 * preferences. The listener must be a PhotoUiHolder, because ACTION_UP casts it to reach the
 * PhotoUI and its activity. Every event is then passed on to ImageView's own handling.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.id.photo.effect.filters.tiktok.trending.mapping.CameraActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.ClearCancelListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.ClearConfirmListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoUiHolder;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoUI;
import com.id.photo.effect.filters.tiktok.trending.mapping.ResourceMapper;

import id.photo.effect.tiktok.R;

public class DragButton extends ImageView
{
    public static final int touchSlop = ResourceMapper.dpToPx(10);
    /**
     * Sets the edges the button is kept within while dragging, in the same coordinates as getX and
     * getY.
     */
    public Rect bounds = new Rect();
    public boolean dragging = false;
    public OnDragButtonListener listener;
    public float downX, downY;

    public DragButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Event coordinates are relative to the view, so this is the grab point inside the
                // button, truncated to whole pixels.
                downX = (int) event.getX();
                downY = (int) event.getY();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Because the view moves with the finger, dx is the offset from the grab point,
                // and adding it to getX keeps that point under the finger.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float newX = getX() + dx;
                float newY = getY() + dy;

                if (!dragging)
                {
                    // If touchSlop is 30px, a 20px move leaves the button still and a 31px move
                    // starts the drag; after that, every move is followed.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)
                    {
                        dragging = true;
                    }
                }

                if (dragging)
                {
                    // keep the button inside the allowed bounds
                    RectF newBounds = new RectF(newX, newY, newX + getWidth(), newY + getHeight());
                    // Each side is shifted back inside; e.g. bounds.left 0 and newX -15 offset the
                    // rectangle by +15. If the button is wider than the bounds, the right-edge
                    // check runs later and wins.
                    if (newBounds.left < bounds.left) newBounds.offset(bounds.left - newBounds.left, 0);
                    if (newBounds.top < bounds.top) newBounds.offset(0, bounds.top - newBounds.top);
                    if (newBounds.right > bounds.right) newBounds.offset(bounds.right - newBounds.right, 0);
                    if (newBounds.bottom > bounds.bottom) newBounds.offset(0, bounds.bottom - newBounds.bottom);

                    setX(newBounds.left);
                    setY(newBounds.top);
                    // Clearing pressed marks the gesture as a drag, so ACTION_UP saves the
                    // position instead of showing the dialog.
                    setPressed(false);
                }
                break;

            case MotionEvent.ACTION_UP:

                if (isPressed())
                {
                    PhotoUI ui = ((PhotoUiHolder) listener).ui;
                    // The dialog is kept in ui.dialog; OK goes to ClearConfirmListener and cancel
                    // goes to ClearCancelListener.
                    ui.dialog = new AlertDialog.Builder(ui.activity).setMessage(R.string.clear_confirm_message).setPositiveButton(R.string.dialog_ok, new ClearConfirmListener(ui)).setNegativeButton(android.R.string.cancel, new ClearCancelListener(ui)).show();
                }
                else
                {
                    // remember where the button was dropped
                    CameraActivity activity = ((PhotoUiHolder) listener).ui.activity;
                    float x = getX();
                    float y = getY();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    // The saved values are the clamped x and y after the move; apply writes them
                    // without blocking this thread.
                    editor.putFloat("app_pref_settings_clear_position_x_key", x);
                    editor.putFloat("app_pref_settings_clear_position_y_key", y);
                    editor.apply();
                }

                dragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnDragButtonListener(OnDragButtonListener listener)
    {
        this.listener = listener;
    }

    /**
     * Declares no methods; the only thing used is the PhotoUiHolder cast made at ACTION_UP.
     */
    public interface OnDragButtonListener
    {
    }
}
