package com.id.photo.effect.filters.tiktok.trending.mapping;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyController2;

/**
 * The shared pool of thumbnail decode buffers (4 of 200 KB).
 */
public class ControllerHolder {
    public static final BeautyController2 beautyController = new BeautyController2(4, 200 * 1024);
}
