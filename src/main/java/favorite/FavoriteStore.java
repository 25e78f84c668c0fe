package favorite;

import android.content.Context;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

import java.util.ArrayList;

/**
 * The favourite filters, kept in the settings store in the order they were added (newest first).
 */
public class FavoriteStore {

    /**
     * Returns the position the id was put at, or -1 when it already was a favourite.
     */
    public static int addFavorite(Context context, int id) {
        ArrayList<Integer> favorites = AppSettings.getFavoriteFilters(context);
        if (favorites.contains(id)) {
            return -1;
        }
        favorites.add(0, id);
        AppSettings.saveFavoriteFilters(context, favorites);
        return 0;
    }

    public static void removeFavorite(Context context, int id) {
        ArrayList<Integer> favorites = AppSettings.getFavoriteFilters(context);
        favorites.remove(Integer.valueOf(id));
        AppSettings.saveFavoriteFilters(context, favorites);
    }
}
