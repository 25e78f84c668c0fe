package app.sqlite.framework;

import android.database.sqlite.SQLiteProgram;

import app.sqlite.StoreOpenListener;

/**
 * Stand-in for AndroidX SQLite's FrameworkSQLiteProgram: the platform statement it wraps.
 */
public class ProgramWrapper implements StoreOpenListener {
    public final SQLiteProgram program;

    public ProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }
}
