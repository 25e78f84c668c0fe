package app.video;

import app.filter.ui.EditorItem;
import tiles.BaseTile;

public class TileCell extends BaseTile {
    public TileCell(String templateId, int index, int startTime, int endTime) {
        super(templateId, index, startTime, endTime);
    }

    @Override
    public boolean isEmpty() {
        // A cell counts as empty only while its type is 0.
        return this.type == 0;
    }

    @Override
    public EditorItem copy() {
        // Built with this cell's name and zero index and times, then filled by copyTo.
        TileCell item = new TileCell(this.name, 0, 0, 0);
        copyTo(item);
        return item;
    }
}
