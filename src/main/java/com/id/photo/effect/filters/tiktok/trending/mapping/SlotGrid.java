package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * The slot grid of the GL album-set screen.
 */
public class SlotGrid {
    /** Rows per orientation and the gap between slots, in pixels. */
    public static class AlbumSetSpec {
        public int landscapeRows;
        public int portraitRows;
        public int slotGap;
    }
}
