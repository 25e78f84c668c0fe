package registry;

import app.filter.ui.EditorItem;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.coroutines.FilterExposure;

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
        filters.put(FilterExposure.class, new FilterExposure());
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
