package app.callbacks;

import android.database.Cursor;

/**
 * Handed each row of a query.
 */
public interface CursorCallback {
    void onCursor(Cursor cursor);
}
