package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * How album labels are drawn.
 */
public class LabelSettings {
    /** Sizes (pixels) and colours of an album label: icon, title on the left, subtitle on the right. */
    public static class AlbumLabelSpec {
        public int labelHeight;
        public int leftMargin;
        public int iconWidth;
        public int subtitleWidth;
        public int titleTextSize;
        public int subtitleTextSize;
        public int titleColor;
        public int subtitleColor;
        public int backgroundColor;
    }
}
