package app.sqlite;

/**
 * Stand-in for AndroidX SQLite's SupportSQLiteProgram (a statement whose arguments get bound).
 */
public interface StoreOpenListener {
}
