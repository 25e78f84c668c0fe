package com.id.photo.effect.filters.tiktok.trending.mapping;

/** The camera's skin smoothing. */
public class SkinSmoothingUtil {
    public static int level;
}
