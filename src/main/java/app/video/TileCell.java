package app.video;

import app.filter.ui.EditorItem;
import tiles.BaseTile;

public class TileCell extends BaseTile {
    public TileCell(String templateId, int index, int startTime, int endTime) {
        super(templateId, index, startTime, endTime);
    }

    public boolean isEmpty() {
        // A cell counts as empty only while it has no type (the item's type is its filter class).
        return this.type == null;
    }

    @Override
    public EditorItem copy() {
        // Built with this cell's name and zero index and times, then filled by copyTo.
        TileCell item = new TileCell(this.name, 0, 0, 0);
        copyTo(item);
        return item;
    }
}
