package registry;

import app.filter.ui.EditorItem;
import filters.CurveService;
import filters.DownsampleFilter;
import processing.BaseFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * The photo editor's bitmap filters, one instance per class.
 */
public class FilterRegistry {
    private static FilterRegistry instance;

    public final Map<Class<?>, BaseFilter> filters = new HashMap<>();

    private FilterRegistry() {
        filters.put(CurveService.class, new CurveService());
        filters.put(DownsampleFilter.class, new DownsampleFilter());
    }

    public static synchronized FilterRegistry getInstance() {
        if (instance == null) {
            instance = new FilterRegistry();
        }
        return instance;
    }

    /**
     * The default representation of the filter of that class: what its editor edits.
     */
    public EditorItem getEditor(Class<?> type) {
        return filters.get(type).getDefaultRepresentation();
    }
}
