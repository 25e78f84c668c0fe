package app.filter;

import android.database.Cursor;

/**
 * Media-store query helpers: a reader takes the first row of a query.
 */
public class QueryHelper {
    public interface CursorReader {
        void read(Cursor cursor);
    }
}
