/*
 * Mutable record of a titled, timestamped filter state; filters starts null while ids and counts
 * start as empty lists.
 */
package filters;

import app.filter.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FilterSnapshot {
    public String title;
    public long timestamp;
    public int position;
    public List<ImageItem> filters;
    public List<Long> ids = new ArrayList<>();
    public List<Integer> counts = new ArrayList<>();

    public FilterSnapshot() {
    }
}
