package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data manager: it owns the local database, opened once by the application.
 */
public class AppComponent {
    public final Context context;
    public SQLiteDatabase db;
    /** How many GL gallery hosts are resumed; the shared resources run while it is above 0. */
    public int activeCount;
    public final Map<String, ManagedResource> resources = new HashMap<>();

    public AppComponent(Context context) {
        this.context = context;
    }

    public void open() {
        this.db = context.openOrCreateDatabase("database", Context.MODE_PRIVATE, null);
    }
}
