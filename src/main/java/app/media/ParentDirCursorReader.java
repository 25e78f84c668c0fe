package app.media;

import android.database.Cursor;

import app.filter.QueryHelper;

import java.io.File;

/**
 * {@link QueryHelper.CursorReader} lấy thư mục cha của đường dẫn ở cột đầu tiên.
 */
public class ParentDirCursorReader implements QueryHelper.CursorReader
{
    public final File[] parentDirs;

    public ParentDirCursorReader(File[] parentDirs)
    {
        this.parentDirs = parentDirs;
    }

    @Override
    public void read(Cursor cursor)
    {
        File file = new File(cursor.getString(0));
        // Writes to slot 0 of the caller's array so the result is visible after the read. A bare
        // file name gives a null parent.
        this.parentDirs[0] = file.getParentFile();
    }
}
