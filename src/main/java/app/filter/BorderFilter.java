/*
 * Describes an image-border editor item whose main state is an integer borderType. The constructor
 * fills in the editor wiring: BorderEditor as the editor class, imageOnlyEditor as the editor id,
 * level 1, and disabled by default. borderType is counted in content equality. It is carried into
 * copies through onCopied, which both copy and copyTo call after the base-class copyTo.
 */
package app.filter;

import app.borders.BorderEditor;
import app.filter.ui.EditorItem;
import text.MessageBuilder;

import id.photo.effect.tiktok.R;

public class BorderFilter extends EditorItem {
    public int borderType;

    public BorderFilter(int borderType) {
        super("ImageBorder");
        this.borderType = 0;
        this.type = BorderEditor.class;
        this.borderType = borderType;
        this.level = 1;
        this.order = R.string.borders;
        this.editorId = R.id.imageOnlyEditor;
        this.enabled = false;
    }

    @Override
    public boolean isSameContent(EditorItem i) {
        // Two border items match only when the base comparison agrees and both have the same
        // borderType.
        return super.isSameContent(i) && i instanceof BorderFilter && ((BorderFilter) i).borderType == this.borderType;
    }

    @Override
    public void onCopied(EditorItem item) {
        if (item instanceof BorderFilter) {
            this.name = ((BorderFilter) item).name;
            this.borderType = ((BorderFilter) item).borderType;
        }

    }

    @Override
    public int getOrder() {
        // Returns R.string.none regardless of the order field that the constructor sets.
        return R.string.none;
    }

    @Override
    public boolean isCustom() {
        return true;
    }

    @Override
    public String toString() {
        return MessageBuilder.start("FilterBorder: ").append(this.name).toString();
    }

    @Override
    public EditorItem copy() {
        // Passing borderType to the constructor and then calling onCopied means borderType is set
        // twice. The final value comes from onCopied.
        BorderFilter newFilter = new BorderFilter(this.borderType);
        super.copyTo(newFilter);
        newFilter.onCopied(this);
        return newFilter;
    }

    @Override
    public void copyTo(EditorItem editorItem) {
        super.copyTo(editorItem);
        editorItem.onCopied(this);
    }
}
