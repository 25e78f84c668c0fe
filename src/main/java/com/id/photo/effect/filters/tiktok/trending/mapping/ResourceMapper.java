package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.ViewGroup;

public class ResourceMapper {

    public static int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static void updateContainer(ViewGroup container) {
        if (container != null) {
            container.requestLayout();
        }
    }
}
