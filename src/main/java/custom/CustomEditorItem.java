package custom;

import app.filter.ui.EditorItem;

/**
 * An editor entry the user made (as opposed to a built-in one).
 */
public class CustomEditorItem extends EditorItem {
    public CustomEditorItem(String name) {
        super(name);
    }
}
