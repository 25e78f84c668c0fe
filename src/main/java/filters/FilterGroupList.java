/*
 * Plain data: a Vector of groups, each holding an ArrayList of editor items, with no behaviour of
 * its own.
 */
package filters;

import app.filter.ui.EditorItem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A list of filter groups.
 */
public class FilterGroupList {

    public static class FilterGroup {
        public ArrayList<EditorItem> filters = new ArrayList<>();
    }

    public Vector<FilterGroup> groups = new Vector<>();
}
