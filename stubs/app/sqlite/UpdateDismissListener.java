package app.sqlite;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteQuery: binds its arguments and gives its SQL.
 */
public interface UpdateDismissListener {
    void bindArgs(StoreOpenListener target);

    String getName();
}
