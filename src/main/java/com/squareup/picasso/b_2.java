/*
 * Picasso request handler that serves images from the app's assets folder, opening each as an okio
 * source and reporting it as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public class b_2 extends RequestHandler {
    public final Object b = new Object();

    public final Context a;
    public AssetManager c;

    public b_2(Context context) {
        this.a = context;
    }

    @Override public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
            && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // The AssetManager is fetched once, and the second check inside the lock keeps concurrent
        // loads from fetching it twice.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }

        // Strips the "file:///android_asset/" prefix
        okio.Source source = okio.Okio.source(c.open(data.uri.toString().substring(22)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
