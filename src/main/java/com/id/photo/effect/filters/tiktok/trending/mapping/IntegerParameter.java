package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * An editor's integer parameter: its name, type, range and value.
 */
public interface IntegerParameter {
    String getParameterType();

    String getParameterName();

    int getValue();

    void setParameterValue(int value);

    int getMinValue();

    int getMaxValue();
}
