package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * State shared by the helpers of UtilityHelper; none is kept yet.
 */
public class SharedState {
}
