package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Color;

/**
 * An integer parameter of the photo editor (id, value, minimum, maximum) that a colour slider
 * shows: the value is the slider's position between minimum and maximum.
 */
public class ColorFilterBase implements FilterModel {
    public int id;
    public int value;
    public int minimum;
    public int maximum;
    public float[] hsv = new float[4];

    public ColorFilterBase(int id, int value, int minimum, int maximum) {
        this.id = id;
        this.value = value;
        this.minimum = minimum;
        this.maximum = maximum;
        Color.colorToHSV(Color.WHITE, hsv);
    }

    public String getParameterName() {
        return getName();
    }

    public String getName() {
        return "";
    }

    /**
     * The colour with the value's position (0..1) as its fourth component.
     */
    public float[] getColor() {
        hsv[3] = maximum == minimum ? 0 : (value - minimum) / (float) (maximum - minimum);
        return hsv;
    }

    public void setColor(float[] color) {
        System.arraycopy(color, 0, hsv, 0, 3);
        setValue(Math.round(minimum + color[3] * (maximum - minimum)));
    }

    @Override
    public int getMinimum() {
        return minimum;
    }

    @Override
    public int getMaximum() {
        return maximum;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }
}
