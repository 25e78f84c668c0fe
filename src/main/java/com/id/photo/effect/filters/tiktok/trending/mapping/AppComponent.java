package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's data manager: it owns the local database, opened once by the application.
 */
public class AppComponent {
    public final Context context;
    public SQLiteDatabase db;

    public AppComponent(Context context) {
        this.context = context;
    }

    public void open() {
        this.db = context.openOrCreateDatabase("database", Context.MODE_PRIVATE, null);
    }
}
