/*
 * Exposure adjustment filter that changes the given bitmap in place through a native routine,
 * using the current parameter value. It also describes its default editor tile: a locked slider
 * from -100 to 100 starting at 0, tagged "EXPOSURE".
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.gesture.coroutines;

import android.graphics.Bitmap;

import app.filter.ui.EditorItem;

import com.android.gallery3d.filtershow.filters.ImageFilterExposure;

import processing.BaseFilter;

import id.photo.effect.tiktok.R;

import tiles.BaseTile;

public class FilterExposure extends BaseFilter {

    private ImageFilterExposure filterExposure;
    private static final String SERIALIZATION_NAME = "EXPOSURE";

    public FilterExposure() {
        mName = "Exposure";
        filterExposure = new ImageFilterExposure();
    }

    @Override
    public Bitmap apply(Bitmap bitmap, float scaleFactor, int rotation) {
        // Without parameters the bitmap is returned untouched. scaleFactor and rotation are not
        // used by this filter.
        if (getParameters() == null ) {
            return bitmap;
        }
        filterExposure.nativeApplyFilter(bitmap, bitmap.getWidth(), bitmap.getHeight(), getParameters().value);
        return bitmap;
    }

    @Override
    public EditorItem getDefaultRepresentation() {
        BaseTile representation = (BaseTile) super.getDefaultNilRepresentation();
        representation.name = "Exposure";
        representation.tag = SERIALIZATION_NAME;
        representation.type = FilterExposure.class;
        // order and valueF hold resource ids here: the exposure string and the exposure drawable.
        representation.order = R.string.exposure;
        representation.valueF = R.drawable.ic_adjust_exposure;
        representation.minimum = -100;
        representation.maximum = 100;
        representation.defaultValue = 0;
        representation.locked = true;
        return representation;
    }
}
