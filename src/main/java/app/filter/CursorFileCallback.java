/*
 * Adapts a cursor row into a File by writing column 0 into slot 0 of a caller-owned array.
 * getFileFromUri uses it this way to return a result from its query.
 */
package app.filter;

import android.database.Cursor;

import app.callbacks.CursorCallback;

import java.io.File;

public class CursorFileCallback implements CursorCallback {
    public final File[] targetFiles;

    public CursorFileCallback(File[] targetFiles) {
        this.targetFiles = targetFiles;
    }

    @Override
    public void onCursor(Cursor cursor) {
        // Expects the cursor to be positioned on a row and the array to have at least one slot.
        // The file path is read from the first projected column.
        targetFiles[0] = new File(cursor.getString(0));
    }
}
