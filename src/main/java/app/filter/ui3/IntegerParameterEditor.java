/*
 * Edits a single integer parameter whose state lives in the current editor item when that item is
 * a BaseTile. Getters read value, minimum and maximum straight from the tile, and
 * setParameterValue writes to the tile and then commits the change through the base editor. When
 * the item is absent or is not a BaseTile, the getters fall back to 0 and writes are ignored.
 */
package app.filter.ui3;

import com.id.photo.effect.filters.tiktok.trending.mapping.BaseEditor;
import com.id.photo.effect.filters.tiktok.trending.mapping.IntegerParameter;

import app.filter.ui.EditorItem;
import app.gallery2.SelectionListener;
import b6.EditChangeListener;
import id.photo.effect.tiktok.R;
import tiles.BaseTile;

public class IntegerParameterEditor extends BaseEditor implements IntegerParameter {
    public IntegerParameterEditor(int additionalControlsLayout, int defaultEditorControlsLayout, int resource) {
        super(additionalControlsLayout, defaultEditorControlsLayout, resource);
    }

    @Override
    public void setChangeListener(EditChangeListener editChangeListener) {

    }

    @Override
    public void setSelectionListener(SelectionListener selectionListener) {

    }

    @Override
    public String getParameterType() {
        return "ParameterInteger";
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * The default form uses the basic editor layout and id.
     */
    public IntegerParameterEditor() {
        super(R.id.basicEditor,
                R.layout.gs_filtershow_default_editor,
                R.id.basicEditor);
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        // Only a BaseTile carries the values the controls display, so other items skip the control
        // update.
        if (getEditorItem() != null && getEditorItem() instanceof BaseTile) {
            updateControls();
        }
    }

    public final BaseTile getParameter() {
        EditorItem editorItem = getEditorItem();
        if (editorItem != null && (editorItem instanceof BaseTile)) {
            return (BaseTile) editorItem;
        }
        return null;
    }

    @Override
    public String getParameterName() {
        return context.getString(getParameter().nameResId);
    }

    @Override
    public int getValue() {
        BaseTile parameter = getParameter();
        if (parameter == null) {
            return 0;
        }
        return parameter.value;
    }

    @Override
    public void setParameterValue(int value) {
        BaseTile parameter = getParameter();
        if (parameter != null) {
            parameter.setValue(value);
            // The commit comes after the tile holds the new value, so the committed change carries
            // it.
            commitChange();
        }
    }

    @Override
    public int getMinValue() {
        BaseTile parameter = getParameter();
        if (parameter == null) {
            return 0;
        }
        return parameter.minimum;
    }

    @Override
    public int getMaxValue() {
        BaseTile parameter = getParameter();
        if (parameter == null) {
            return 0;
        }
        return parameter.maximum;
    }
}
