/*
 * A FrameLayout that takes every touch gesture itself and routes it to a single DecorateView
 * child, chosen at ACTION_DOWN by the highest scoreTouch value. The chosen child keeps receiving
 * events until up or cancel, and other children are deselected. The return value says whether a
 * child is being handled. Every child is cast to DecorateView, so each child must be one.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import decorate.DecorateView;

public class TextStickerFrameLayout extends FrameLayout
{
    public DecorateView selectedView = null;
    public int selectedIndex = -1;

    public TextStickerFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Every gesture comes here first; onTouchEvent hands it on to the chosen child. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x;
        float y;
        int index;
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                index = -1;
                // A child must score above -1 to be picked; ties keep the earlier child.
                float bestHit = -1.0f;

                // pick the child with the highest touch score
                if (getChildCount() > 0)
                {
                    for (int i = 0; i < getChildCount(); i++)
                    {
                        float hit = ((DecorateView) getChildAt(i)).scoreTouch(x, y);
                        if (hit > bestHit)
                        {
                            bestHit = hit;
                            index = i;
                        }
                    }
                }

                // This stays -1 when no child qualifies, so the down returns false and the rest of
                // that gesture does not reach onTouchEvent.
                selectedIndex = index;

                if (selectedIndex >= 0)
                {
                    if (getChildCount() > 0)
                    {
                        for (int i = 0; i < getChildCount(); i++)
                        {
                            if (i != selectedIndex)
                            {
                                ((DecorateView) getChildAt(i)).setDecorateViewSelected(false);
                            }
                        }
                    }

                    selectedView = ((DecorateView) getChildAt(selectedIndex));
                    // The child gets the down position through prepareTouch before receiving the
                    // event itself.
                    selectedView.prepareTouch(x, y);
                    selectedView.dispatchTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves go to the child picked at down, even if the finger leaves it.
                if (selectedView != null) selectedView.dispatchTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selectedView != null) selectedView.dispatchTouchEvent(event);
                // Reset after forwarding the up or cancel event, so the return value is false for
                // either.
                selectedView = null;
                selectedIndex = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // A secondary pointer lifting keeps the selection; ACTION_POINTER_DOWN matches no
                // case and is not forwarded.
                if (selectedView != null) selectedView.dispatchTouchEvent(event);
                break;
        }

        return selectedIndex >= 0;
    }
}
