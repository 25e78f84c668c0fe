package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public class b_2 extends u_2 {
    public final Object b = new Object();

    public final Context a;
    public AssetManager c;

    public b_2(Context context) {
        this.a = context;
    }

    @Override public boolean c(s_2 data) {
        Uri uri = data.c;
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
            && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override public u_2.a_2 f(s_2 data, int networkPolicy) throws IOException {
        // Fetched once on first use; the check inside the lock stops two threads from both
        // fetching it.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }

        // Strips the "file:///android_asset/" prefix
        okio.w_2 source = okio.m_2.f(c.open(data.c.toString().substring(22)));
        return new u_2.a_2(source, Picasso.LoadedFrom.DISK);
    }
}
