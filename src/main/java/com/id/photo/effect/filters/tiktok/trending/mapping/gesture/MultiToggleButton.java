/*
 * Image button that cycles through a list of drawables on each click. The drawable array resource
 * is read from its first styleable attribute when inflated. Each click advances selectIndex,
 * wrapping to 0, then shows that image and reports the new index to the optional listener.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import id.photo.effect.tiktok.R;

@SuppressLint("AppCompatCustomView")
public class MultiToggleButton extends ImageButton {
    public int[] resourceIds;
    public int selectIndex = 0;
    public OnSelectedChangeListener listener;

    public MultiToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiToggleButton);
        Resources resources =  context.getResources();
        // A missing attribute gives 0, leaving resourceIds null so clicks never change the image.
        int resId = a.getResourceId(0, 0);
        if (resId == 0) {
            resourceIds = null;
        } else {
            TypedArray typedArray = resources.obtainTypedArray(resId);
            int count = typedArray.length();
            int[] data = new int[count];
            for(int i = 0; i < count; i++){
                data[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();
            resourceIds = data;
        }

        if (resourceIds != null && resourceIds.length > 0) {
            // Runs before any listener can be set, so only the image is applied here.
            setSelectIndex(0);
        }

        a.recycle();
    }

    public int getSelectIndex(){
        return selectIndex;
    }

    @Override
    public boolean performClick() {
        boolean flag = super.performClick();
        // Cycling needs at least two images. With three, index 2 wraps to 0 on the next click.
        if (resourceIds != null && resourceIds.length > 1) {
            selectIndex++;
            if (selectIndex >= resourceIds.length) {
                selectIndex = 0;
            }
            setSelectIndex(selectIndex);
        }
        return flag;
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range indexes fall back to 0; for example -1 or resourceIds.length both select the
     * first image. resourceIds must be non-null here, since its length is read first.
     */
    public void setSelectIndex(int index) {
        if (index < 0 || index >= resourceIds.length) {
            index = 0;
        }
        setImageResource(resourceIds[index]);
        selectIndex = index;
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    public interface OnSelectedChangeListener {
        public void onSelected(int selected);
    }
}
