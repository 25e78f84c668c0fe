package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * The clear button: a tap asks to clear the capture, a drag stores where it was dropped.
 */
public class ClearDragListener extends PhotoUiHolder {
    public ClearDragListener(PhotoUI ui) {
        super(ui);
    }
}
