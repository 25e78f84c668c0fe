/*
 * Holds one integer setting of an editor item with its range, its default and its display ids, and
 * exposes it through FilterModel's getters and setter. The constructor also takes the starting
 * value as the default. onCopied copies every field except nameResId from another BaseTile.
 */
package tiles;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterModel;

import app.filter.ui.EditorItem;

/**
 * An editor entry with one integer value inside a range, shown with an icon.
 */
public class BaseTile extends EditorItem implements FilterModel {
    public int value;
    public int minimum;
    public int maximum;
    public int defaultValue;
    public int previewValue;
    public int iconId;
    public int drawableId;
    public boolean hidden;
    public int state;
    /** Name of the parameter shown by its editor. */
    public int nameResId;

    public BaseTile(String name, int minimum, int maximum, int value) {
        super(name);
        this.minimum = minimum;
        this.maximum = maximum;
        this.value = value;
        this.defaultValue = value;
    }

    @Override
    public void onCopied(EditorItem item) {
        super.onCopied(item);
        // A source that is not a BaseTile only gets the superclass copy; these fields keep their
        // values.
        if (item instanceof BaseTile) {
            BaseTile src = (BaseTile) item;
            minimum = src.minimum;
            maximum = src.maximum;
            value = src.value;
            defaultValue = src.defaultValue;
            previewValue = src.previewValue;
            iconId = src.iconId;
            drawableId = src.drawableId;
            hidden = src.hidden;
            state = src.state;
        }
    }

    @Override
    public int getMinimum() {
        return minimum;
    }

    @Override
    public int getMaximum() {
        return maximum;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        // The value is stored as given, with no clamping to minimum and maximum.
        this.value = value;
    }
}
