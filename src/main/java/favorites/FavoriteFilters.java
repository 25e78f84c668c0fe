/*
 * Looks up a filter option by name in FilterGroup and adds or removes its numeric id through
 * FavoriteStore. Names that match no option are ignored without error.
 */
package favorites;

import android.content.Context;

import app.screenlayout.FilterGroup;
import favorite.FavoriteStore;

/**
 * Marks filters as favourites by their name.
 */
public class FavoriteFilters {

    public static void add(Context context, String name) {
        FilterGroup.FilterOption option = find(name);
        if (option != null) {
            FavoriteStore.addFavorite(context, option.id);
        }
    }

    public static void remove(Context context, String name) {
        FilterGroup.FilterOption option = find(name);
        if (option != null) {
            FavoriteStore.removeFavorite(context, option.id);
        }
    }

    /**
     * Linear scan comparing names exactly. The first match wins, so for duplicate names the
     * earliest option is used; returns null when nothing matches.
     */
    public static FilterGroup.FilterOption find(String name) {
        for (FilterGroup.FilterOption option : FilterGroup.options) {
            if (option.name.equals(name)) {
                return option;
            }
        }
        return null;
    }
}
