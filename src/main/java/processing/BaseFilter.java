package processing;

import android.graphics.Bitmap;

import app.filter.ui.EditorItem;

import tiles.BaseTile;

/**
 * A photo-editor filter that works on a Bitmap with the settings of its representation.
 */
public abstract class BaseFilter {
    public String mName = "";
    /** The representation whose value the filter applies; null until one is set. */
    public BaseTile parameters;

    public abstract Bitmap apply(Bitmap bitmap, float scale, int quality);

    public BaseTile getParameters() {
        return parameters;
    }

    public EditorItem getDefaultRepresentation() {
        return null;
    }

    /**
     * A representation of this filter named after it, with no range.
     */
    public EditorItem getDefaultNilRepresentation() {
        BaseTile rep = new BaseTile(mName, 0, 0, 0);
        rep.type = getClass();
        return rep;
    }
}
