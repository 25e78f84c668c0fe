package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * Draws the label (title, count, icon) under an album of the GL album-set screen.
 */
public class AlbumLabelRenderer {
    /** Label sizes in pixels and its colours. */
    public static class AlbumLabelSpec {
        public int height;
        public int titleFontSize;
        public int countFontSize;
        public int leftMargin;
        public int titleRightMargin;
        public int iconSize;
        public int backgroundColor;
        public int titleColor;
        public int countColor;
    }
}
