/*
 * Editor tile for a GL image filter, told apart beyond its tag by order and bitmap resource.
 * Content equality compares both, and isSameType also requires equal content, so tiles with the
 * same tag but different resources never count as the same type.
 */
package filters;

import app.filter.ui.EditorItem;

import id.photo.effect.tiktok.R;

import pipeline.GlImageFilter;

import tiles.BaseTile;

public class GlAdjustFilter extends BaseTile {
    public int bitmapResource = 0;
    public int variant;

    public GlAdjustFilter(String tag, int resource, int orderId, int order) {
        super(tag, 0, 100, 100);
        this.type = GlImageFilter.class;
        this.bitmapResource = resource;
        level = 2;
        this.order = orderId;
        this.drawableId = R.drawable.gs_filter_adjust;
        enabled = true;
        locked = true;
    }

    /**
     * Prefixes the id, so "warm" becomes "GLFILTER_warm".
     */
    public static String glFilterName(String uidName) {
        return "GLFILTER_" + uidName;
    }

    @Override
    public EditorItem copy() {
        // The copy starts with zero resource and order, and then takes this tile's state through
        // copyTo.
        GlAdjustFilter dst = new GlAdjustFilter(name, 0, 0, 0);
        copyTo(dst);
        return dst;
    }

    @Override
    public boolean isSelectable() {
        // Selectable only while hidden and at its minimum value, whereas visibility needs the tile
        // not to be hidden.
        return hidden && value == minimum;
    }

    @Override
    public boolean isVisible() {
        return !hidden;
    }

    @Override
    public boolean isSameType(EditorItem item) {
        if (!super.isSameType(item)) {
            return false;
        }
        return isSameContent(item);
    }

    @Override
    public boolean isSameContent(EditorItem item) {
        if (!super.isSameContent(item)) {
            return false;
        }
        if (!(item instanceof GlAdjustFilter)) {
            return false;
        }
        GlAdjustFilter saFilter = (GlAdjustFilter) item;
        if (saFilter.order != order) {
            return false;
        }
        if (saFilter.bitmapResource != bitmapResource) {
            return false;
        }
        return true;
    }

    @Override
    public synchronized void onCopied(EditorItem item) {
        super.onCopied(item);
        // Other item types receive only the base copy; a GlAdjustFilter source also supplies name,
        // tag, resource, state and variant.
        if (item instanceof GlAdjustFilter) {
            GlAdjustFilter src = (GlAdjustFilter) item;
            name = src.name;
            tag = src.tag;
            bitmapResource = src.bitmapResource;
            state = src.state;
            variant = src.variant;
        }
    }

    @Override
    public String toString() {
        // hashCode tells apart instances that share a name.
        return "FilterGL: " + hashCode() + " : " + name + " bitmap rsc: " + bitmapResource;
    }
}
