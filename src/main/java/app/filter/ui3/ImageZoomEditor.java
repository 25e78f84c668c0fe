/*
 * Integer parameter editor bound to the zoom layout, using the zoom view id for both ids.
 */
package app.filter.ui3;

import id.photo.effect.tiktok.R;

public class ImageZoomEditor extends IntegerParameterEditor {

    public ImageZoomEditor() {
        super(R.id.imageZoom,
                R.layout.gs_filtershow_zoom_editor,
                R.id.imageZoom);
    }
}
